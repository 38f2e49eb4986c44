/*
 * Loads the image named by the page info, reads text from it with a face model, requests a score
 * with that text and shows the first returned result as a layout that is rendered off screen and
 * watermarked. The work alternates between threads: startRecognition checks its inputs and starts
 * recognizeFace in the background, and onFaceRecognized then runs on the UI thread and calls
 * showResult or showFallback. showResult takes two snapshots and passes them to applyWaterMark in
 * the background, and onWaterMarkReady posts the list it returns. Background steps report failures
 * only through setErrorCode and setErrorText on the fragment. faceBitmap is shared across these
 * steps until clearPending recycles it.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.util.Collection;
import java.util.List;

public final class FaceValueFragment extends RecognitionController {
    /**
     * Holds the downloaded image, replaced by the cropped face when cropping returns non-null. It
     * is written on the background thread, read by showResult and recycled by clearPending.
     */
    public Bitmap faceBitmap;

    @Override
    public int getResultLimit() {
        // Passed as the limit argument of the score request in recognizeFace.
        return PreferenceStore.INSTANCE.getInt("photo_age");
    }

    @Override
    public int getDelaySeconds() {
        return 0;
    }

    @Override
    public void startRecognition() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // Resets the code so an error from an earlier run does not carry into this one.
        setErrorCode(0);
        TrickPageInfo page = getPageInfo();
        String imageUrl = page == null ? null : page.getImagePath();
        if (imageUrl == null || imageUrl.length() == 0) {
            setErrorCode(-1003);
            showFallback();
            return;
        }

        // The tag must also be non-empty. Both checks set -1003 and fall back before onStart is
        // called, so the callback never sees a start for a rejected page.
        TrickPageInfo page2 = getPageInfo();
        String label = page2 == null ? null : page2.getTag();
        if (label == null || label.length() == 0) {
            setErrorCode(-1003);
            showFallback();
            return;
        }
        RecognitionCallback callback = getCallback();
        if (callback != null) {
            callback.onStart();
        }
        // Recognition runs off the main thread, and the continuation uses the UI executor so it
        // may touch views.
        Task.callInBackground(() -> recognizeFace(ctx, this))
                .continueWith(task -> onFaceRecognized(this, task), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void clearPending() {
        super.clearPending();
        // recycle frees the pixel memory, and nulling the field keeps showResult from drawing a
        // recycled bitmap.
        if (faceBitmap != null) {
            faceBitmap.recycle();
        }
        faceBitmap = null;
    }

    /**
     * Each failing step sets its own error code and returns null, which onFaceRecognized turns
     * into showFallback. For example, empty extracted text sets -1005 before bitmap validity or
     * the network are checked.
     */
    public static final FaceInfo recognizeFace(Context ctx, FaceValueFragment self) {
        Bitmap bitmap;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(ctx).asBitmap();
            TrickPageInfo page = self.getPageInfo();
            // get() blocks this background thread until Glide finishes, and SIZE_ORIGINAL requests
            // full resolution. Any load failure becomes -1004, and the null bitmap then returns
            // null below.
            bitmap = builder.load(page == null ? null : page.getImagePath()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            self.setErrorCode(-1004);
            bitmap = null;
        }
        try {
            if (bitmap == null) {
                return null;
            }
            self.faceBitmap = bitmap;

            FaceModel engine = FaceModelHolder.INSTANCE.instance();
            String raw;
            if (engine != null) {
                raw = engine.extractText(ctx, bitmap, false);
            } else {
                raw = null;
            }
            // A missing engine and a null result both become "", so one emptiness check covers
            // both.
            self.setRecognizedText(raw == null ? "" : raw);
            if (self.getRecognizedText().length() == 0) {
                self.setErrorCode(-1005);
                return null;
            }

            FaceModel eng2 = FaceModelHolder.INSTANCE.instance();
            if (eng2 == null || !eng2.isValidBitmap(bitmap)) {
                self.setErrorCode(-1002);
                return null;
            }

            if (!NetworkChecker.isAvailable(AppContextHolder.getContext())) {
                self.setErrorCode(-1001);
                return null;
            }

            // An ApiException thrown here is caught below, which copies its code and message into
            // the fragment and turns a null message into "".
            ResultWrapper<FaceInfo> result = BlurHelper.requestAppearanceScoreWithDefaults(BlurHelper.instance, self.getRecognizedText(), null, true, self.getResultLimit(), 2, null);
            List<FaceInfo> list = result.getItems();
            if (list.isEmpty()) {
                self.setErrorCode(-1006);
                return null;
            }

            // Only the first result is used for cropping and returned; if cropping yields null,
            // the uncropped image stays in faceBitmap.
            Bitmap cropped = FaceCropper.cropFace(self.faceBitmap, CollectionsKt.getOrNull(list, 0));
            if (cropped != null) {
                self.faceBitmap = cropped;
            }
            return CollectionsKt.getOrNull(list, 0);
        } catch (ApiException e) {
            self.setErrorCode(e.getCode());
            String msg = e.getErrorMessage();
            if (msg == null) msg = "";
            self.setErrorText(msg);
            return null;
        } catch (Exception e2) {
            self.setErrorCode(-1000);
            return null;
        }
    }

    public static final Unit onFaceRecognized(FaceValueFragment self, Task task) {
        // Drops the result if the controller was cancelled while the background work ran.
        if (self.isCancelled()) {
            return Unit.INSTANCE;
        }
        FaceInfo face = (FaceInfo) task.getResult();
        if (face != null) {
            self.showResult(face);
        } else {
            self.showFallback();
        }
        return Unit.INSTANCE;
    }

    @SuppressLint("InflateParams")
    public final void showResult(FaceInfo face) {
        if (isCancelled()) return;
        Context ctx = getContext();
        if (ctx == null) return;
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_face_value, null, false);
        SnapshotLayout container = (SnapshotLayout) view.findViewById(R.id.cl_result_container);

        ImageView ivSrc = (ImageView) view.findViewById(R.id.iv_face_value_src);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_face_value);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_face_value_desc);
        TextView tvRate = (TextView) view.findViewById(R.id.tv_face_value_result_rate);
        TextView tvScore = (TextView) view.findViewById(R.id.tv_face_value_result_score);
        TextView ivWM = (TextView) view.findViewById(R.id.iv_water_mark);
        Bitmap srcForPressed = this.faceBitmap;
        if (srcForPressed != null && ivSrc != null) {
            ivSrc.setImageBitmap(srcForPressed);
        }
        if (tvValue != null) {
            tvValue.setText(String.valueOf(face.getScore()));
        }
        if (tvDesc != null) {
            FaceModel eng = FaceModelHolder.INSTANCE.instance();
            String formatted = eng != null ? eng.formatText(face.getDesc()) : null;
            tvDesc.setText(formatted == null ? "" : formatted);
        }
        if (tvRate != null) {
            tvRate.setText(face.getRate());
        }
        String unit = ctx.getString(R.string.points);
        if (tvScore != null) {
            tvScore.setText(face.getScore() + unit);
        }
        // Mode 0 is UNSPECIFIED, so the view takes its natural size. layout then gives it those
        // bounds so the snapshots have dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Snapshot once with the watermark shown, then again with it hidden.
        Bitmap watermark = container.getBitmap();
        // Hiding the watermark view after the first snapshot means the second snapshot lacks it,
        // and both are handed to applyWaterMark.
        ivWM.setVisibility(View.INVISIBLE);

        Bitmap source = container.getBitmap();
        // Checked again because the snapshot work above may outlast a cancellation.
        if (isCancelled()) return;
        Task.callInBackground(() -> applyWaterMark(source, this, ctx, watermark))
                .continueWith(task -> onWaterMarkReady(this, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A null source sets -1007 and any exception sets -1000, and both return an empty list, which
     * onWaterMarkReady shows as the fallback.
     */
    public static final List applyWaterMark(Bitmap source, FaceValueFragment self, Context ctx, Bitmap watermark) {
        if (source == null) {
            self.setErrorCode(-1007);
            return CollectionsKt.emptyList();
        }
        try {
            WaterMarker marker = WaterMarker.instance;
            Bitmap bitmapWaterMark = watermark;
            return marker.addWaterMark(ctx, source, bitmapWaterMark);
        } catch (Exception e) {
            self.setErrorCode(-1000);
            return CollectionsKt.emptyList();
        }
    }

    public static final Unit onWaterMarkReady(FaceValueFragment self, Task task) {
        if (self.isCancelled()) {
            return Unit.INSTANCE;
        }
        Collection results = (Collection) task.getResult();
        // A null or empty list both lead to the fallback, and only a non-empty list is posted.
        boolean empty = results == null || results.isEmpty();
        if (empty) {
            self.showFallback();
        } else {
            self.postResults((List) task.getResult());
        }
        return Unit.INSTANCE;
    }

    @Override
    public String extractText(FaceInfo face) {
        // Returns empty text for any face.
        return "";
    }
}
