/*
 * Base fragment that loads an image in the background, blurs it and hands the result to subclass
 * hooks on the UI thread, while managing a native ad view, page ads and a listener-driven ad
 * manager. hostActivity, set in onAttach, gates nearly every method, which return early when it is
 * null. readArguments must run before initAdConfig and startLoadWatermark, since those read
 * extraType, keyStr, imagePath and useNetworkImage. The ad manager's listener forwards each event
 * to an abstract hook, and releaseResources tears down the ad objects and pending handler work.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractWatermarkFragment extends BaseFragment {

    /**
     * Null whenever the attached context is not a HostActivity, so the ad and loading methods
     * below silently do nothing in that case.
     */
    public HostActivity hostActivity;
    public AdManager adManager;
    public AdLoader2 imageHelper;
    public NativeAdView adView;
    public String placementId = "PICKU2_GROW_OLD_Reward_VC8";
    public int adPosition;
    public int adIndex;
    public String formSource;
    public String keyStr;
    public String extraType;
    public String extraId = "";
    public String imagePath = "";
    public boolean arg1Enabled;
    public boolean arg2Enabled;
    public boolean hasCategory;
    public boolean useNetworkImage;
    public boolean exchangeGender;
    public int faceCount = 1;
    /**
     * Set to true only by the native ad view's loaded listener; nothing in this class resets it.
     */
    public boolean adReady;
    public String pendingText;
    public Bitmap watermarkBitmap;
    public Bitmap resultBitmap;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only reset to false in releaseResources.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Set to -1 when the background load fails, just before the host activity is asked to go back.
     */
    public int resultCode;
    public long loadStartTime;
    public long loadEndTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostActivity) {
            hostActivity = (HostActivity) context;
        } else {
            hostActivity = null;
        }
    }

    public final void initAdConfig() {
        // Overwrites the default placementId, so it must run after readArguments has filled
        // extraType.
        placementId = PreferenceStore.instance.getString(extraType, false);
        adPosition = AdConfigProvider.Companion.getPosition(extraType);
        adIndex = AdConfigProvider.Companion.getIndex(extraType);
    }

    public final void showAdIn(FrameLayout mAdContainer) {
        Intrinsics.checkNotNullParameter(mAdContainer, "mAdContainer");
        if (!canShowAd()) {
            return;
        }
        HostActivity activity = hostActivity;
        if (activity == null) {
            return;
        }
        // The ad view is built once and reused; later calls only make the container visible again.
        if (adView == null) {
            NativeAdView view = new NativeAdView(activity, adPosition, AdPlacementResolver.resolve(adPosition), NativeAdView.AdSize.LARGE, mAdContainer);
            view.setOnLoadedListener(() -> adReady = true);
            adView = view;
        }
        mAdContainer.setVisibility(View.VISIBLE);
    }

    public final boolean canShowAd() {
        // Requires both a live host activity and isFragmentReady().
        return !isActivityUnavailable() && isFragmentReady();
    }

    public final boolean isActivityUnavailable() {
        HostActivity activity = hostActivity;
        if (activity == null) {
            return true;
        }
        // An activity that is finishing or already destroyed counts as unavailable, just like a
        // null one.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public final void startLoadWatermark() {
        HostActivity activity = hostActivity;
        if (activity == null) {
            return;
        }
        // The callable returns a Boolean; every exception, including a failed Glide or future
        // get(), is caught and turned into false.
        Task.callInBackground(() -> {
                    HostActivity act = activity;
                    try {
                        if (useNetworkImage) {
                            // Blocking get() is acceptable here because this runs on a background
                            // thread; the bitmap is fetched at original size and then scaled.
                            Bitmap source = Glide.with(AbstractWatermarkFragment.this).asBitmap()
                                    .load(imagePath)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                            Intrinsics.checkNotNullExpressionValue(source, "temp");
                            watermarkBitmap = BlurHelper.instance.scaleBitmap(source);
                        } else {
                            ImageResult result = null;
                            // Either the future or its result may be null, which leaves data and
                            // decoder null.
                            Future<ImageResult> future = ImageLoaderProvider.getInstance().load(keyStr);
                            if (future != null) {
                                result = future.get();
                            }

                            byte[] data = null;
                            if (result != null) {
                                data = result.getData();
                            }
                            BitmapDecoder decoder = result == null ? null : result.getDecoder();

                            // areEqual(..., true) is true only when a decoder exists and reports
                            // ready; otherwise raw bytes are decoded with EXIF handling at the
                            // activity's width and height. If neither applies, watermarkBitmap
                            // keeps its previous value.
                            if (Intrinsics.areEqual(decoder == null ? null : decoder.isReady(), true)) {
                                watermarkBitmap = decoder.decodeBitmap(data);
                            } else if (data != null) {
                                watermarkBitmap = ExifUtils.decodeWithExif(data, ActivityHelper.getWidth(act), ActivityHelper.getHeight(act), true);
                            }
                        }
                        // Blurs with radius 25; success needs both the source and the blurred
                        // bitmap to be non-null.
                        resultBitmap = BlurAlgorithm.blur(act, watermarkBitmap, 25);
                        return watermarkBitmap != null && resultBitmap != null;
                    } catch (Exception e) {
                        return false;
                    }
                }
        ).continueWith(task -> {
                    // Runs on the UI thread; if the activity or fragment is no longer usable, the
                    // result is dropped without calling any hook.
                    if (!canShowAd()) {
                        return Unit.INSTANCE;
                    }
                    if (task.getResult()) {
                        Bitmap bitmap = resultBitmap;
                        if (bitmap != null) {
                            // onBitmapReady receives the blurred bitmap and always precedes
                            // onLoadSuccess.
                            onBitmapReady(bitmap);
                        }
                        onLoadSuccess();
                    } else {
                        resultCode = -1;
                        activity.onBackPressed();
                    }
                    return Unit.INSTANCE;
                },
                Task.UI_THREAD_EXECUTOR);
    }

    public final void loadPageAd(int position) {
        HostActivity activity = hostActivity;
        if (activity == null) {
            return;
        }
        // Reuses the cached loader or creates one, then stores it so later calls share the same
        // instance.
        AdLoader2 helper = imageHelper == null ? new AdLoader2() : imageHelper;
        imageHelper = helper;
        if (helper == null) {
            return;
        }
        helper.loadPage(activity, position, false);
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Missing string keys leave formSource, keyStr and extraType null, while extraId and
        // imagePath fall back to "".
        formSource = arguments.getString("form_source");
        keyStr = arguments.getString("key_str");
        extraType = arguments.getString("extra_type");
        arg1Enabled = arguments.getBoolean("extra_arg1");
        arg2Enabled = arguments.getBoolean("extra_arg2");
        String idValue = arguments.getString("extra_id");
        extraId = idValue == null ? "" : idValue;
        String pathValue = arguments.getString("image_path");
        imagePath = pathValue == null ? "" : pathValue;
        useNetworkImage = arguments.getBoolean("extra_arg3");
        hasCategory = arguments.getBoolean("hasCate");
        exchangeGender = arguments.getBoolean("exchange_gender");
        int count = 1;
        // Only the "multi_face_fusion" type reads face_count; Bundle.getInt returns 0 when the key
        // is absent, so faceCount can become 0. Other types use 1.
        if (Intrinsics.areEqual("multi_face_fusion", extraType)) {
            count = arguments.getInt("face_count");
        }
        faceCount = count;
    }

    public final String getExtraTypeOrDefault(String defValue) {
        Intrinsics.checkNotNullParameter(defValue, "default");
        String type = extraType;
        return type == null ? defValue : type;
    }

    public final void showAd(int position) {
        if (!canShowAd()) {
            return;
        }
        HostActivity activity = hostActivity;
        if (activity == null) {
            return;
        }
        AdLoader2.showAd(activity, position);
    }

    public final List<String> mergeWatermarks(Bitmap origin, Bitmap waterMark) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(waterMark, "waterMark");
        HostActivity activity = hostActivity;
        if (activity == null) {
            // With no host activity, an empty mutable list is returned instead of merging.
            return new ArrayList<>();
        }
        return WatermarkHelper.instance.merge(activity, origin, waterMark);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        NativeAdView view = adView;
        if (view != null) {
            view.destroy();
        }
        AdLoader2 helper = imageHelper;
        if (helper != null) {
            helper.destroy(null);
        }
        // Clearing the loader makes the next loadPageAd create a fresh one.
        imageHelper = null;
        // A null token removes every pending callback and message on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null);
        isLoading.set(false);
    }

    public final void loadAd() {
        HostActivity activity = hostActivity;
        if (activity == null) {
            return;
        }
        // The manager is created lazily and kept for reuse across calls.
        AdManager manager = adManager == null ? new AdManager() : adManager;
        adManager = manager;
        manager.load(activity, new AdManager.AdListener() {
            @Override
            public void onAdImpression() {
                AbstractWatermarkFragment.this.onAdShown();
            }

            @Override
            public void onAdClicked() {
                AbstractWatermarkFragment.this.onAdClicked();
            }

            @Override
            public void onAdError(AdError3 error) {
                // The error object is not passed on; subclasses only learn that an error occurred.
                AbstractWatermarkFragment.this.onAdError();
            }

            @Override
            public void onAdClosed() {
                AbstractWatermarkFragment.this.onAdClosed();
            }
        });
        // Shows using placementId, which is either the default value or the one loaded in
        // initAdConfig.
        manager.show(placementId);
    }

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdError();

    public abstract void onAdShown();

    /**
     * Called on the UI thread with the blurred result, before onLoadSuccess.
     */
    public abstract void onBitmapReady(Bitmap bitmap);

    public abstract void onLoadSuccess();
}
