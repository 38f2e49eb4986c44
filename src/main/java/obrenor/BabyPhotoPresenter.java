/*
 * Turns two chosen photos into a set of predicted images. Each picked path is decoded off the UI
 * thread and, if valid, stored. startProcessing then runs runPredictionFlow in the background: it
 * joins both photos side by side, saves the joined image and asks BlurHelper for faces. It keeps
 * one face per half, crops both faces to cache, requests predictions for the two face boxes and
 * downloads each returned image. The flow returns an integer code that handlePredictResult reads
 * on the UI thread to update state and the PredictView host. The state field records how far a run
 * got, so a retry can reuse the saved joined image, the face pair or the prediction list.
 */
package obrenor;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.oneandroid.cuthorcts.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class BabyPhotoPresenter extends BaseFragment2 implements PhotoPathListener {
   /**
    * Progress marker read by runPredictionFlow. A value of 4 or more with cached predictions only
    * redoes the downloads, and 3 or more reuses facePair or the saved joined image. Anything lower
    * rebuilds everything. handlePredictResult sets 0 after success, 1 or 2 after failures that
    * need a full restart, mostly 3 after a prediction failure and 4 after a download failure.
    * Choosing a different photo sets 1.
    */
   public int state;
   /**
    * Reset to 0 at the start of each run. -1 marks a local failure or no faces, and other values
    * come from ApiException codes. Above 1 with a non-empty errorMessage the message is shown, -1
    * or below shows the no-face tip, and 0 or 1 shows no tip.
    */
   public int errorCode;
   public String leftPath;
   public String rightPath;
   public String errorMessage = "";
   /**
    * loadPredictionImages fills this with two entries per downloaded image: prediction id to
    * cached file, and cached file to label. On success tPath and bPath are added for the two face
    * crops, and the whole map goes to showResult.
    */
   public final HashMap<String, String> resultPaths = new HashMap<>();
   /**
    * Crop files from cropAndSaveFaces, under tPath for the first face and bPath for the second. A
    * key is absent when its crop failed.
    */
   public HashMap<String, String> cachePaths = new HashMap<>();
   public Pair<FaceInfo, FaceInfo> facePair;
   /**
    * Saved file of the side-by-side image. A later run at state 3 or more reloads it instead of
    * joining the photos again.
    */
   public String cachedLeftPath;
   public List<ChangeImage> predictions;
   public String imageKey = "";

   /**
    * Keeps the face whose box is wider, and f1 wins on equal widths. With widths 80 and 120 it
    * returns f2.
    */
   public final FaceInfo pickCloserFace(FaceInfo f1, FaceInfo f2) {
      return Math.abs(f1.getBounds().getRight() - f1.getBounds().getLeft())
            < Math.abs(f2.getBounds().getRight() - f2.getBounds().getLeft()) ? f2 : f1;
   }

   /**
    * faces must not be empty, since both picks start as faces[0]. A face counts as left when its
    * left edge lies before half the image width, which on the joined image roughly marks where the
    * two photos meet.
    */
   public final Pair<FaceInfo, FaceInfo> pickFacePair(Context ctx, Bitmap bitmap, List<FaceInfo> faces) {
      FaceInfo leftFace = faces.get(0);
      FaceInfo rightFace = faces.get(0);
      boolean firstIsLeft = faces.get(0).getBounds().getLeft() < faces.get(0).getImageWidth() / 2;

      for (FaceInfo face : faces) {
         if (face.getBounds().getLeft() < face.getImageWidth() / 2) {
            // If faces[0] lies on the other side it is only a placeholder: the first face found on
            // this side replaces it outright, and later faces are compared by width. Example at
            // width 1000, with A at 100 (80 wide), B at 600 and C at 300 (120 wide). Left gets A,
            // then B replaces the right placeholder, then C wins left as wider, giving (C, B).
            leftFace = firstIsLeft || !Intrinsics.areEqual(leftFace, faces.get(0)) ? this.pickCloserFace(leftFace, face) : face;
         } else {
            rightFace = !firstIsLeft || !Intrinsics.areEqual(rightFace, faces.get(0)) ? this.pickCloserFace(rightFace, face) : face;
         }
      }

      // When one side has no face at all it keeps faces[0], so both members can be the same face.
      // Cropping failures here are silent, so the pair is still returned.
      this.cropAndSaveFaces(ctx, bitmap, leftFace, rightFace);
      return new Pair<>(leftFace, rightFace);
   }

   /**
    * Returns null on every failure and leaves the reason in errorCode and errorMessage. That is -1
    * for no faces or any non-API exception, and the API code and message for ApiException.
    */
   public final Pair<FaceInfo, FaceInfo> detectFacePair(Context ctx, final String path, Bitmap bitmap) {
      try {
         // A null item list throws on isEmpty and ends as errorCode -1 through the generic catch.
         List<FaceInfo> result = BlurHelper.instance.requestAppearanceScore(path, null, false, FunctionPlayConfig.getBabyPredictServeSelect()).getItems();
         if (result.isEmpty()) {
            this.errorCode = -1;
            return null;
         }

         return this.pickFacePair(ctx, bitmap, result);
      } catch (ApiException apiException) {
         this.errorCode = apiException.getCode();
         String message = apiException.getMessage();
         if (message == null) {
            message = "";
         }

         this.errorMessage = message;
         return null;
      } catch (Exception exception) {
         this.errorCode = -1;
         return null;
      }
   }

   public final List<ChangeImage> fetchPredictions(final Pair<FaceInfo, FaceInfo> facePair) {
      if (facePair == null) {
         return null;
      } else {
         // Set before the request, so imageKey reflects this pair even when the request fails.
         this.imageKey = facePair.getFirst().getImageKey();

         try {
            // Box order is first face then second, the same order as the tPath and bPath crops.
            JSONArray area = new JSONArray();
            area.put(facePair.getFirst().getBounds().toJson());
            area.put(facePair.getSecond().getBounds().toJson());
            List<ChangeImage> predicts = BlurHelper.instance.requestBabyFace("-1,1", String.valueOf(FunctionPlayConfig.getBabyPredictAge()), facePair.getFirst().getImageKey(), area, FunctionPlayConfig.getBabyPredictServeSelect()).getItems();
            // A null or empty list returns null without touching errorCode. A run that reset the
            // code to 0 therefore reaches handlePredictResult as result 4, gets state 3 and shows
            // no tip.
            return predicts != null && !predicts.isEmpty() ? predicts : null;
         } catch (ApiException apiException) {
            this.errorCode = apiException.getCode();
            String message = apiException.getMessage();
            if (message == null) {
               message = "";
            }

            this.errorMessage = message;
         } catch (Exception exception) {
            this.errorCode = -1;
         }

         return null;
      }
   }

   // Largest scale from 1.5 down to 1.0 that keeps the crop inside the image.
   public final float findScale(int w, int h, float faceWidth, float centerX, float centerY) {
      // Only the horizontal test scales faceWidth; the vertical test uses faceWidth as given, so a
      // vertical miss walks the loop down to 1.0. Example with w 1000, centerX 130 and faceWidth
      // 100: 1.5, 1.4 and 1.3 put the left edge at or below 0, while 1.2 leaves about 10, so about
      // 1.2 is returned.
      float scale = 1.5F;

      while(scale > 1.0F) {
         float widthOffset = faceWidth * scale;
         if (!(centerX - widthOffset > 0.0F) || !(centerX + widthOffset < (float)w) || !(centerY - faceWidth > 0.0F) || !(centerY + faceWidth < (float)h)) {
            scale -= 0.1F;
            // Once the value falls below 1.1 it snaps to 1.0, which ends the loop, and 1.0 is
            // returned without testing the bounds.
            if (scale < 1.1F) {
               scale = 1.0F;
            }
            continue;
         }

         return scale;
      }

      return 1.0F;
   }

   /**
    * ratio converts detection coordinates into bitmap pixels. The crop is a square centred on the
    * face box, with a half-size of half the box's longer side, times ratio, times the chosen
    * scale. Example: box 200–300 by 100–220, ratio 0.5, bitmap 500×400 gives half-size 60×0.5 = 30
    * and centre (125, 80). Scale 1.5 then yields the rect 80..170 by 35..125.
    */
   public final RectF computeFaceRect(int w, int h, float ratio, FaceInfo info) {
      int faceWidth = Math.abs(info.getBounds().getRight() - info.getBounds().getLeft());
      int faceHeight = Math.abs(info.getBounds().getBottom() - info.getBounds().getTop());
      // abs and min accept boxes given in either edge order. Integer halving drops half a pixel on
      // odd sizes.
      float rawCenterX = (float)(Math.min(info.getBounds().getLeft(), info.getBounds().getRight()) + faceWidth / 2);
      float rawCenterY = (float)(Math.min(info.getBounds().getTop(), info.getBounds().getBottom()) + faceHeight / 2);
      // The division by 2 is integer division, done before scaling by ratio.
      float adjustedWidth = (float)(Math.max(faceWidth, faceHeight) / 2) * ratio;
      float preferredScale = this.findScale(w, h, adjustedWidth, rawCenterX * ratio, rawCenterY * ratio);
      RectF result = new RectF();
      float left = rawCenterX * ratio - adjustedWidth * preferredScale;
      // A negative edge is moved to 1, which narrows the crop instead of shifting it; right and
      // bottom stop at the bitmap's edge.
      result.left = left < 0.0F ? 1.0F : left;
      result.right = Math.min((float) w, rawCenterX * ratio + adjustedWidth * preferredScale);
      float top = rawCenterY * ratio - adjustedWidth * preferredScale;
      result.top = top < 0.0F ? 1.0F : top;
      result.bottom = Math.min((float) h, rawCenterY * ratio + adjustedWidth * preferredScale);
      return result;
   }

   /**
    * Both photos are loaded at half the screen width and drawn on a canvas one screen wide and as
    * tall as the taller photo: left at x 0, right at x equal to half the width. Any load failure
    * or exception returns null, which runPredictionFlow reports as result 1.
    */
   public final Bitmap combineImages(Context ctx) {
      int targetWidth = (int)(DensityUtils.getScreenWidth(ctx) / 2);

      try {
         Bitmap leftBitmap = BucketNameMapper.instance.loadBitmap(ctx, this.leftPath, targetWidth, 0);
         if (leftBitmap == null) {
            return null;
         }

         Bitmap rightBitmap = BucketNameMapper.instance.loadBitmap(ctx, this.rightPath, targetWidth, 0);
         if (rightBitmap == null) {
            return null;
         }

         int height = Math.max(leftBitmap.getHeight(), rightBitmap.getHeight());
         // Area not covered by either photo stays transparent in the new ARGB_8888 bitmap.
         Bitmap combined = Bitmap.createBitmap((int)DensityUtils.getScreenWidth(ctx), height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(combined);
         canvas.drawBitmap(leftBitmap, 0.0F, 0.0F, null);
         canvas.drawBitmap(rightBitmap, (float)targetWidth, 0.0F, null);
         return combined;
      } catch (Exception exception) {
         return null;
      }
   }

   public final void cropAndSaveFaces(Context ctx, Bitmap bitmap, FaceInfo face1, FaceInfo face2) {
      // Cleared first so crops from an earlier pair never carry into this run's result.
      this.cachePaths.clear();
      try {
         // Maps the detector's image width to this bitmap's width; a 1080-wide bitmap detected at
         // 540 gives 2.0.
         float scale = (float)bitmap.getWidth() * 1.0F / (float)face1.getImageWidth();
         RectF rect = this.computeFaceRect(bitmap.getWidth(), bitmap.getHeight(), scale, face1);
         Bitmap faceBitmap = Bitmap.createBitmap(bitmap, (int)rect.left, (int)rect.top, (int)rect.width(), (int)rect.height());
         String leftCachePath = BitmapSaver.save(ctx, faceBitmap, false);
         // A null saved path throws here. The empty catch then keeps only the crops already
         // stored, and handlePredictResult falls back to leftPath or rightPath for any missing
         // key.
         Intrinsics.checkNotNullExpressionValue(leftCachePath, "cachePathLeft");
         this.cachePaths.put("tPath", leftCachePath);
         scale = (float)bitmap.getWidth() * 1.0F / (float)face2.getImageWidth();
         rect = this.computeFaceRect(bitmap.getWidth(), bitmap.getHeight(), scale, face2);
         faceBitmap = Bitmap.createBitmap(bitmap, (int)rect.left, (int)rect.top, (int)rect.width(), (int)rect.height());
         String rightCachePath = BitmapSaver.save(ctx, faceBitmap, false);
         Intrinsics.checkNotNullExpressionValue(rightCachePath, "cachePathRight");
         this.cachePaths.put("bPath", rightCachePath);
      } catch (Exception exception) {
      }

   }

   /**
    * Returning null instead of throwing lets runPredictionFlow treat a failed save as result 1.
    */
   public final String saveBitmap(Context ctx, Bitmap bitmap) {
      try {
         return BitmapSaver.save(ctx, bitmap, false);
      } catch (Exception exception) {
         return null;
      }
   }

   /**
    * True only when flag seven is on and key_user_privacy is not yet set. startProcessing then
    * stops before any work.
    */
   public final boolean shouldShowPrivacy(Context ctx) {
      if (!FeatureFlags.isFlagSeven()) {
         return false;
      } else {
         boolean accepted = CommonSharedPrefs.getBoolean("sp_play_game_name", ctx, "key_user_privacy", false);
         return !accepted;
      }
   }

   /**
    * Runs on a background thread and returns the code handlePredictResult switches on. Each stage
    * writes its output back into the presenter (cachedLeftPath, facePair, predictions), so a retry
    * can start from the latest finished stage.
    */
   public static final Integer runPredictionFlow(BabyPhotoPresenter presenter, Context ctx) {
      // Cleared so a stage that fails without setting a code leaves 0, which shows no tip.
      presenter.errorCode = 0;
      presenter.errorMessage = "";
      // Cheapest retry: the prediction list is kept and only the downloads are redone.
      if (presenter.state >= 4) {
         List<ChangeImage> cachedPredictions = presenter.predictions;
         if (Intrinsics.areEqual(cachedPredictions != null ? Boolean.valueOf(!cachedPredictions.isEmpty()) : null, Boolean.TRUE)) {
            return presenter.loadPredictionImages(ctx, presenter.predictions);
         }
      }

      // Face pair already known, so only the prediction request is repeated.
      if (presenter.state >= 3) {
         Pair<FaceInfo, FaceInfo> facePairResult = presenter.facePair;
         if (facePairResult != null) {
            List<ChangeImage> fetched = presenter.fetchPredictions(facePairResult);
            if (fetched == null) {
               return 4;
            }

            presenter.predictions = fetched;
            return presenter.loadPredictionImages(ctx, fetched);
         }
      }

      // A joined image was saved earlier, so it is reloaded at full screen width and detection and
      // prediction run again.
      if (presenter.state >= 3) {
         String baseCachedPath = presenter.cachedLeftPath;
         if (Intrinsics.areEqual(baseCachedPath != null ? Boolean.valueOf(!StringsKt.isBlank(baseCachedPath)) : null, Boolean.TRUE)) {
            String cachedPath = presenter.cachedLeftPath;
            if (cachedPath == null) {
               return 1;
            }

            Bitmap cachedBitmap = BucketNameMapper.instance.loadBitmap(ctx, cachedPath, (int)DensityUtils.getScreenWidth(ctx), 0);
            if (cachedBitmap == null) {
               return 1;
            }

            Pair<FaceInfo, FaceInfo> detected = presenter.detectFacePair(ctx, cachedPath, cachedBitmap);
            if (detected == null) {
               return 2;
            }

            presenter.facePair = detected;
            List<ChangeImage> fetched = presenter.fetchPredictions(detected);
            if (fetched == null) {
               return 4;
            }

            presenter.predictions = fetched;
            return presenter.loadPredictionImages(ctx, fetched);
         }
      }

      // Full path, taken when state is below 3 or when neither a face pair nor a saved image is
      // available.
      Bitmap combined = presenter.combineImages(ctx);
      if (combined == null) {
         return 1;
      } else {
         String savedPath = presenter.saveBitmap(ctx, combined);
         // Stored even when null, so a failed save also clears any older path.
         presenter.cachedLeftPath = savedPath;
         if (savedPath == null) {
            return 1;
         } else {
            Pair<FaceInfo, FaceInfo> detectPairResult = presenter.detectFacePair(ctx, savedPath, combined);
            if (detectPairResult == null) {
               return 2;
            } else {
               presenter.facePair = detectPairResult;
               List<ChangeImage> fetched = presenter.fetchPredictions(detectPairResult);
               if (fetched == null) {
                  return 4;
               } else {
                  presenter.predictions = fetched;
                  return presenter.loadPredictionImages(ctx, fetched);
               }
            }
         }
      }
   }

   /**
    * Runs on the UI thread after runPredictionFlow and maps its code to the next state, a tip and
    * the result view.
    */
   public static final Unit handlePredictResult(BabyPhotoPresenter presenter, Context ctx, Task task) {
      // No view is touched once the hosting activity is gone.
      if (presenter.isActivityGone()) {
         return Unit.INSTANCE;
      } else {
         HostActivity host = presenter.getHostActivity();
         PredictView it = host instanceof PredictView ? (PredictView)host : null;
         if (it != null) {
            it.clearView();
         }

         // 1: no source image, 2: no face pair, 4: no prediction, 5: results not saved, 3: success
         Integer result = (Integer)task.getResult();
         if (result == null || result != 1) {
            if (result != null && result == 2) {
               // Codes 407 and 409 set 1. Other detection failures set 2, which runPredictionFlow
               // also treats as a full restart.
               presenter.state = presenter.errorCode == 407 || presenter.errorCode == 409 ? 1 : 2;
               if (presenter.errorCode > 1 && presenter.errorMessage.length() > 0) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     it.showErrorTip(presenter.errorMessage);
                  }
               } else if (presenter.errorCode <= -1) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     String noFaceTip = ctx.getString(R.string.xz);
                     Intrinsics.checkNotNullExpressionValue(noFaceTip, "ctx.getString(R.string.no_face_tip)");
                     it.showErrorTip(noFaceTip);
                  }
               }
            } else if (result != null && result == 4) {
               // A prediction failure keeps state 3 so the next run reuses the face pair. Codes
               // 407, 409 and 412–414 restart at 1, while 50000 keeps 3.
               int newState = 3;
               int code = presenter.errorCode;
               if (code == 407 || code == 409) {
                  newState = 1;
               } else if (code != 50000) {
                  switch (code) {
                     case 412:
                     case 413:
                     case 414:
                        newState = 1;
                        break;
                     default:
                        break;
                  }
               }

               presenter.state = newState;
               if (presenter.errorCode > 1 && presenter.errorMessage.length() > 0) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     it.showErrorTip(presenter.errorMessage);
                  }
               } else if (presenter.errorCode <= -1) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     String noFaceTip = ctx.getString(R.string.xz);
                     Intrinsics.checkNotNullExpressionValue(noFaceTip, "ctx.getString(R.string.no_face_tip)");
                     it.showErrorTip(noFaceTip);
                  }
               }
            } else if (result != null && result == 5) {
               // A download failure keeps the prediction list for the next run.
               presenter.state = 4;
               host = presenter.getHostActivity();
               it = host instanceof PredictView ? (PredictView)host : null;
               if (it != null) {
                  String failedTip = ctx.getString(R.string.rb);
                  Intrinsics.checkNotNullExpressionValue(failedTip, "ctx.getString(\n                                R.string.indicate_predict_failed\n                            )");
                  it.showErrorTip(failedTip);
               }
            } else if (result != null && result == 3) {
               // Success resets state to 0, so starting again rebuilds everything from the photos.
               presenter.state = 0;
               presenter.reportRemoteRequest();
               // The crop path is used first. If a crop is missing the original photo path is
               // used, or an empty string when that is null too.
               String topPath = presenter.cachePaths.get("tPath");
               if (topPath == null) {
                  topPath = presenter.leftPath;
                  if (topPath == null) {
                     topPath = "";
                  }
               }

               presenter.resultPaths.put("tPath", topPath);
               String bottomPath = presenter.cachePaths.get("bPath");
               if (bottomPath == null) {
                  bottomPath = presenter.rightPath;
                  if (bottomPath == null) {
                     bottomPath = "";
                  }
               }

               presenter.resultPaths.put("bPath", bottomPath);
               host = presenter.getHostActivity();
               it = host instanceof PredictView ? (PredictView)host : null;
               if (it != null) {
                  it.showResult(presenter.imageKey, presenter.resultPaths);
               }
            } else {
               // A null or unexpected code restarts at 1, then is reported and shown along with
               // any tip.
               presenter.state = 1;
               if (presenter.errorCode > 1 && presenter.errorMessage.length() > 0) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     it.showErrorTip(presenter.errorMessage);
                  }
               } else if (presenter.errorCode <= -1) {
                  host = presenter.getHostActivity();
                  it = host instanceof PredictView ? (PredictView)host : null;
                  if (it != null) {
                     String noFaceTip = ctx.getString(R.string.xz);
                     Intrinsics.checkNotNullExpressionValue(noFaceTip, "ctx.getString(R.string.no_face_tip)");
                     it.showErrorTip(noFaceTip);
                  }
               }

               presenter.reportErrorCode();
               host = presenter.getHostActivity();
               it = host instanceof PredictView ? (PredictView)host : null;
               if (it != null) {
                  it.showErrorCode(presenter.errorCode);
               }
            }
         } else {
            // Result 1, no usable joined image, is always reported as -1 with the no-face tip.
            presenter.state = 1;
            presenter.errorCode = -1;
            presenter.reportErrorCode();
            host = presenter.getHostActivity();
            it = host instanceof PredictView ? (PredictView)host : null;
            if (it != null) {
               String noFaceTip = ctx.getString(R.string.xz);
               Intrinsics.checkNotNullExpressionValue(noFaceTip, "ctx.getString(R.string.no_face_tip)");
               it.showErrorTip(noFaceTip);
            }

            host = presenter.getHostActivity();
            it = host instanceof PredictView ? (PredictView)host : null;
            if (it != null) {
               it.showErrorCode(presenter.errorCode);
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Downloads each prediction image with a blocking Picasso get(), so it runs on
    * runPredictionFlow's background thread, and saves it to cache. Returns 3 when at least one
    * image was stored, and 5 when none was or any step threw; after a throw, entries saved so far
    * stay in resultPaths. Example: predictions with ids 7 and 8 give four entries and 3.
    */
   public final int loadPredictionImages(Context ctx, List<ChangeImage> predictions) {
      boolean empty;
      // Cleared so images and crop keys from an earlier run do not mix into this result.
      this.resultPaths.clear();
      try {
         if (predictions != null) {
            for (ChangeImage predict : predictions) {
               // Blank URLs are skipped rather than failing the whole run.
               if (!StringsKt.isBlank(predict.getUrl())) {
                  String cachePath = BitmapSaver.save(ctx, Picasso.with(ctx).load(predict.getUrl()).get(), false);
                  Intrinsics.checkNotNullExpressionValue(cachePath, "cachePath");
                  this.resultPaths.put(String.valueOf(predict.getId()), cachePath);
                  this.resultPaths.put(cachePath, predict.getLabel());
               }
            }
         }

         empty = this.resultPaths.isEmpty();
      } catch (Exception exception) {
         return 5;
      }

      if (empty) {
         return 5;
      } else {
         return 3;
      }
   }

   /**
    * True when there is no host, no context, a context that is not an Activity, or an Activity
    * that is finishing or destroyed. The UI-thread continuations check it before touching views.
    */
   public final boolean isActivityGone() {
      HostActivity host = this.getHostActivity();
      Context context;
      if (host != null) {
         context = host.getContext();
      } else {
         context = null;
      }

      if (context == null) {
         return true;
      } else {
         Activity activity = context instanceof Activity ? (Activity)context : null;
         if (activity == null) {
            return true;
         } else {
            return activity.isFinishing() || activity.isDestroyed();
         }
      }
   }

   public final void reportRemoteRequest() {
      StatReporter.report("fun_request", "remote_generate", "ok");
   }

   public final void reportErrorCode() {
      // errorCode is sent as text, so -1 is reported as "-1".
      StatReporter.report("fun_request", "remote_generate", String.valueOf(this.errorCode));
   }

   @Override
   public void startProcessing() {
      // Needs a host context and both paths non-blank. Without a context nothing happens; with a
      // blank path the upload tip is shown instead.
      HostActivity host = this.getHostActivity();
      Context ctx;
      if (host != null) {
         ctx = host.getContext();
      } else {
         ctx = null;
      }

      if (ctx != null) {
         String left = this.leftPath;
         if (left != null && !StringsKt.isBlank(left)) {
            String right = this.rightPath;
            if (right != null && !StringsKt.isBlank(right)) {
               // Until privacy is accepted, the run is skipped and only the progress view is
               // hidden.
               if (this.shouldShowPrivacy(ctx)) {
                  HostActivity privacyHost = this.getHostActivity();
                  PredictView privacyView = privacyHost instanceof PredictView ? (PredictView)privacyHost : null;
                  if (privacyView != null) {
                     privacyView.hideProgress();
                  }

                  return;
               }

               HostActivity progressHost = this.getHostActivity();
               PredictView progressView = progressHost instanceof PredictView ? (PredictView)progressHost : null;
               if (progressView != null) {
                  progressView.showProgress();
               }

               Context taskCtx = ctx;
               // runPredictionFlow runs on a Bolts background thread, and its result is handled on
               // the UI thread executor, where views may be changed.
               Task.callInBackground(() -> runPredictionFlow(this, taskCtx))
                     .continueWith(task -> handlePredictResult(this, taskCtx, task), Task.UI_THREAD_EXECUTOR);
               return;
            }
         }

         HostActivity tipHost = this.getHostActivity();
         PredictView tipView = tipHost instanceof PredictView ? (PredictView)tipHost : null;
         if (tipView != null) {
            String uploadTip = ctx.getString(R.string.rd);
            Intrinsics.checkNotNullExpressionValue(uploadTip, "ctx.getString(R.string.indicate_upload_pic)");
            tipView.showErrorTip(uploadTip);
         }

      }
   }

   @Override
   public void onLeftPathSelected(final String selectedPath) {
      // Null or blank selections are ignored.
      if (selectedPath == null || StringsKt.isBlank(selectedPath)) {
         return;
      }

      HostActivity host = this.getHostActivity();
      Context ctx;
      if (host != null) {
         ctx = host.getContext();
      } else {
         ctx = null;
      }

      if (ctx != null) {
         Context taskCtx = ctx;
         // The decode check runs in the background. onRightImageChecked then stores the path in
         // rightPath and shows it with showRightImage.
         Task.callInBackground(() -> checkRightImageValid(taskCtx, selectedPath))
               .continueWith(task -> onRightImageChecked(this, selectedPath, taskCtx, task), Task.UI_THREAD_EXECUTOR);
      }
   }

   public static final Boolean checkRightImageValid(Context ctx, String selectedPath) {
      try {
         // Integer.MIN_VALUE is Glide's original-size marker, so the full image is decoded. Any
         // load failure counts as invalid.
         Bitmap bitmap = Glide.with(ctx).asBitmap().load(selectedPath).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
         return BitmapDecoder2.isValid(bitmap);
      } catch (Exception exception) {
         return false;
      }
   }

   public static final Unit onRightImageChecked(BabyPhotoPresenter presenter, String selectedPath, Context ctx, Task task) {
      if (presenter.isActivityGone()) {
         return Unit.INSTANCE;
      } else {
         Object result = task.getResult();
         Intrinsics.checkNotNullExpressionValue(result, "it.result");
         boolean valid = (Boolean)result;
         if (valid) {
            // A path different from the stored one drops state to 1, which discards the cached
            // joined image, faces and predictions. Picking the same path again keeps them.
            if (!Intrinsics.areEqual(selectedPath, presenter.rightPath)) {
               presenter.state = 1;
            }

            presenter.rightPath = selectedPath;
            HostActivity host = presenter.getHostActivity();
            PredictView view = host instanceof PredictView ? (PredictView)host : null;
            if (view != null) {
               view.showRightImage(presenter.rightPath);
            }
         } else {
            // An invalid image leaves rightPath unchanged and shows the pick-photo tip.
            HostActivity host = presenter.getHostActivity();
            PredictView view = host instanceof PredictView ? (PredictView)host : null;
            if (view != null) {
               String selectTip = ctx.getString(R.string.ra);
               Intrinsics.checkNotNullExpressionValue(selectTip, "ctx.getString(R.string.indicate_baby_select_pic)");
               view.showErrorTip(selectTip);
            }
         }

         return Unit.INSTANCE;
      }
   }

   @Override
   public void onRightPathSelected(final String selectedPath) {
      if (selectedPath == null || StringsKt.isBlank(selectedPath)) {
         return;
      }

      HostActivity host = this.getHostActivity();
      Context ctx;
      if (host != null) {
         ctx = host.getContext();
      } else {
         ctx = null;
      }

      if (ctx != null) {
         Context taskCtx = ctx;
         // The decode check runs in the background. onLeftImageChecked then stores the path in
         // leftPath and shows it with showLeftImage.
         Task.callInBackground(() -> checkLeftImageValid(taskCtx, selectedPath))
               .continueWith(task -> onLeftImageChecked(this, selectedPath, taskCtx, task), Task.UI_THREAD_EXECUTOR);
      }
   }

   public static final Boolean checkLeftImageValid(Context ctx, String selectedPath) {
      try {
         // Same original-size decode as checkRightImageValid, and any failure counts as invalid.
         Bitmap bitmap = Glide.with(ctx).asBitmap().load(selectedPath).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
         return BitmapDecoder2.isValid(bitmap);
      } catch (Exception exception) {
         return false;
      }
   }

   public static final Unit onLeftImageChecked(BabyPhotoPresenter presenter, String selectedPath, Context ctx, Task task) {
      if (presenter.isActivityGone()) {
         return Unit.INSTANCE;
      } else {
         Object result = task.getResult();
         Intrinsics.checkNotNullExpressionValue(result, "it.result");
         boolean valid = (Boolean)result;
         if (valid) {
            // A different path drops state to 1 so the next run joins the photos again, while
            // reselecting the same path keeps the cached stages.
            if (!Intrinsics.areEqual(selectedPath, presenter.leftPath)) {
               presenter.state = 1;
            }

            presenter.leftPath = selectedPath;
            HostActivity host = presenter.getHostActivity();
            PredictView view = host instanceof PredictView ? (PredictView)host : null;
            if (view != null) {
               view.showLeftImage(presenter.leftPath);
            }
         } else {
            // An invalid image leaves leftPath unchanged and shows the pick-photo tip.
            HostActivity host = presenter.getHostActivity();
            PredictView view = host instanceof PredictView ? (PredictView)host : null;
            if (view != null) {
               String selectTip = ctx.getString(R.string.ra);
               Intrinsics.checkNotNullExpressionValue(selectTip, "ctx.getString(R.string.indicate_baby_select_pic)");
               view.showErrorTip(selectTip);
            }
         }

         return Unit.INSTANCE;
      }
   }
}
