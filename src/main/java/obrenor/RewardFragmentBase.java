/*
 * Base fragment that loads a source image, makes a blurred copy in the background and hands it to
 * subclasses, while driving a rewarded ad and an interstitial through AdManager and AdLoader2.
 * readArguments copies Bundle values into fields, resetAdState derives placementId from extraType,
 * and the ad listener maps ad events onto the abstract callbacks. Most work is skipped once the
 * host activity is finishing, destroyed or released, and onRelease frees the ad helpers, pending
 * handler messages and both bitmaps.
 */
package obrenor;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.openapi.NativeAdHolder;

public abstract class RewardFragmentBase extends BaseFragment {
    public AdManager rewardAd;

    public abstract void onRewardError();
    public abstract void onRewardImpression();
    public abstract void onRewardClosed();
    public abstract void onBlurred(Bitmap bitmap);
    public abstract void onBlurDone();
    /**
     * Placement used by loadRewardAd until resetAdState replaces it.
     */
    public String placementId = "PICKU2_CARTOON_FACE_Reward_VC8";
    public String extraType = "", extraId = "";
    public boolean extraArg1 = false, extraArg2 = false;
    public boolean loadFromUrl = false;
    public  String imagePath = "";
    public boolean exchangeGender = false;
    public boolean hasCate = false;
    public String extraAge = "";
    public String extraIncrease = "0";
    public int faceCount = 1;
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;


    public NativeAdHolder adLoader;
    public AdLoader2 adHelper;
    public String formSource;
    public boolean isYounger;
    public String keyStr;

    public abstract void onRewardEarned();
    public abstract boolean onCheckDone(boolean success);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity null, which makes each method that
        // needs the activity return early.
        Activity act = context instanceof Activity ? (Activity) context : null;
        this.activity = act;
    }

    public Activity activity;
    public final boolean isActivityGone() {
        Activity act = activity;
        if (act == null) return true;
        if (act.isFinishing() || act.isDestroyed()) return true;
        return false;
    }
    /**
     * True only while the activity is alive and isFragmentActive reports the fragment usable.
     */
    public final boolean canShowAd() {
        if (isActivityGone()) return false;
        boolean ready = isFragmentActive();
        return ready;
    }
        /**
         * PreferenceStore resolves the placement from extraType and isYounger, and the type is
         * then saved and cleared in that order.
         */
        public final void resetAdState() {
        PreferenceStore pref = PreferenceStore.INSTANCE;
        String fixed = pref.resolvePlacement(extraType, isYounger);
        placementId = fixed;
        pref.saveType(extraType);
        pref.clearType(extraType);
    }
    /**
     * Reuses the current AdManager or creates and stores one, passes the listener through show,
     * and only then calls load with the current placementId; each listener event goes to the
     * matching abstract method.
     */
    public final void loadRewardAd() {
        Activity act = activity;
        if (act == null) return;
        AdManager ad = rewardAd;
        if (ad == null) {
            ad = new AdManager();
        }
        setRewardAd(ad);
        ad.show(act, new AdManager.AdListener() {
            @Override
            public void onAdImpression() {
                onRewardImpression();
            }

            @Override
            public void onAdClosed() {
                onRewardClosed();
            }

            @Override
            public void onAdFailed(RewardAdError error) {
                onRewardError();
            }

            @Override
            public void onAdRewarded() {
                onRewardEarned();
            }
        });
        ad.load(placementId);
    }
    /**
     * Runs on the UI thread after the blur task. On success onBlurred gets the bitmap only if it
     * exists, but onBlurDone runs either way; on failure the activity is sent back.
     */
    public final void handleBlurResult(boolean success) {
        if (!canShowAd()) return;
        if (success) {
            Bitmap blurred = blurredBitmap;
            if (blurred != null) {
                onBlurred(blurred);
            }
        onBlurDone();
        } else {
            Activity act = activity;
            if (act != null) {
                act.onBackPressed();
            }
        }
    }
        public final void showRewardAd(int requestCode) {
        if (!canShowAd()) return;
        Activity act = activity;
        if (act == null) return;
        AdLoader2.showAd(act, requestCode);
    }



        // Loads the source image and a blurred copy of it.
        public static final Boolean prepareBlurredImage(
            RewardFragmentBase fragment,
            Activity activity
    ) {
        // Any exception, including one from the blocking Glide fetch, turns into a false result
        // instead of failing the task.
        try {
            Bitmap base;
            // loadFromUrl chooses between fetching imagePath through Glide and scaling it, or
            // asking the filter provider for an image keyed by keyStr; a missing provider leaves
            // the source null.
            if (fragment.loadFromUrl) {
                Bitmap temp = fragment.fetchBitmap();
                base = BlurHelper.instance.scaleBitmap(temp);
            } else {
                PreferenceStore pref = PreferenceStore.INSTANCE;
                ImageFilterProvider provider = pref.getFilterProvider();
                base = provider == null ? null : provider.loadImage(activity, fragment.keyStr);
            }
            fragment.sourceBitmap = base;

            PreferenceStore pref = PreferenceStore.INSTANCE;
            ImageFilterProvider provider = pref.getFilterProvider();
            // The blur step also needs the provider; 25 is passed through unchanged, and a null
            // source still reaches process.
            Bitmap blurred = provider == null ? null : provider.process(activity, fragment.sourceBitmap, 25);
            fragment.blurredBitmap = blurred;
            // Both bitmaps must be non-null for success, yet the fields are assigned even when the
            // result is false.
            return fragment.sourceBitmap != null && blurred != null;
        } catch (Exception e) {
            return false;
        }
    }
        /**
         * Continuation for the blur task on the UI thread: it unboxes the Boolean result, forwards
         * it to handleBlurResult and returns Unit.
         */
        public static final Unit onBlurTaskDone(final RewardFragmentBase fragment, Task<Boolean> task) {
        Object result = task.getResult();
        fragment.handleBlurResult(((Boolean) result).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Missing type, id and path strings become empty text, while formSource and keyStr may stay
     * null; without a Bundle every field keeps its default.
     */
    public void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        formSource = args.getString("form_source");
        keyStr = args.getString("key_str");
        String raw = args.getString("extra_type");
        extraType = raw == null ? "" : raw;
        extraArg1 = args.getBoolean("extra_arg1");
        extraArg2 = args.getBoolean("extra_arg2");
        String rawId = args.getString("extra_id");
        extraId = rawId == null ? "" : rawId;
        String path = args.getString("image_path");
        imagePath = path == null ? "" : path;
        loadFromUrl = args.getBoolean("extra_arg3");
        hasCate = args.getBoolean("hasCate");
        exchangeGender = args.getBoolean("exchange_gender");
        // faceCount defaults to 1 here, and extraIncrease below defaults to "0" when absent.
        faceCount = args.getInt("face_count", 1);
        String age = args.getString("extra_age", "");
        extraAge = age;
        String increase = args.getString("extra_increase", "0");
        extraIncrease = increase;
        isYounger = args.getBoolean("is_younger");
    }

    public final void setRewardAd(AdManager manager) {
        rewardAd = manager;
    }

    public final AdManager getRewardAd() {
        return rewardAd;
    }

    /**
     * Destroys the ad holders, drops queued main-thread work, resets loadingFlag and clears
     * PreferenceStore's bitmap and activity, then recycles both bitmaps and nulls them so no later
     * call touches a recycled image.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        NativeAdHolder holder = adLoader;
        if (holder != null) {
            holder.destroy();
        }
        AdLoader2 helper = adHelper;
        if (helper != null) {
            helper.destroy(null);
        }
        adHelper = null;
        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.set(false);
        PreferenceStore.INSTANCE.setBitmap(null);
        PreferenceStore.INSTANCE.setActivity(null);
        Bitmap source = sourceBitmap;
        if (source != null) {
            source.recycle();
        }
        sourceBitmap = null;
        Bitmap blurred = blurredBitmap;
        if (blurred != null) {
            blurred.recycle();
        }
        blurredBitmap = null;
        activity = null;
    }

    /**
     * prepareBlurredImage runs off the main thread because fetchBitmap blocks, and onBlurTaskDone
     * runs on the UI executor because handleBlurResult touches the activity.
     */
    public final void startBlurTask() {
        Activity act = activity;
        if (act == null) return;
        Task.callInBackground(() -> prepareBlurredImage(this, act))
                .continueWith(task -> onBlurTaskDone(this, task), Task.UI_THREAD_EXECUTOR);
    }
        /**
         * Blocks in get until Glide delivers the full-size bitmap, so it must not be called on the
         * main thread.
         */
        public final Bitmap fetchBitmap() throws InterruptedException, ExecutionException {
        return Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
    }
            /**
             * Bound to the main looper; onRelease removes all its pending callbacks and messages.
             */
            public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AtomicBoolean loadingFlag = new AtomicBoolean(false);
        /**
         * Reuses adHelper or creates and stores one, then asks it to load a page for the request
         * code with false as the last argument.
         */
        public final void showInterstitial(int requestCode) {
        Activity act = activity;
        if (act == null) return;
        AdLoader2 helper = adHelper;
        if (helper == null) {
            helper = new AdLoader2();
        }
        adHelper = helper;
        if (helper != null) {
            helper.loadPage(act, requestCode, false);
        }
    }
}
