/*
 * Preloads and shows the newcomer-guide ads through one shared instance. For each ad slot, a
 * method reads an "am" and a "groMore" position id and a timeout from RemoteConfig. If
 * FeatureFlags marks the user ad-free, or either id is null or empty, the method stops early; show
 * methods then complete or report failure instead. Preload methods only warm a slot through
 * RequestDispatcher. Show methods request the slot again and route the result to callbacks. The
 * two activity-bound rewarded flows first show a non-cancelable loading dialog, tie its closing
 * and the request's cancellation to the activity lifecycle, and also store that teardown in
 * running so release can run it sooner.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import obrenor.LoadingDialog;
import obrenor.FeatureFlags;
import obrenor.Cancelable;
import obrenor.RequestDispatcher;
import obrenor.RemoteConfig;

/**
 * 新人引导相关广告的预加载与展示
 */
public final class NewcomerGuideAdsManager {
    /**
     * Fallback in milliseconds, used whenever RemoteConfig's getLong returns null for a slot's
     * timeout key; a missing key gives 8000 ms, that is 8 seconds.
     */
    private static final long DEFAULT_TIMEOUT = 8000L;

    /**
     * Single shared instance, so every caller reads and replaces the same running teardown.
     */
    public static final NewcomerGuideAdsManager instance = new NewcomerGuideAdsManager();

    /** The rewarded-ad show under way (its loading dialog is modal, so one at a time). */
    private Cancelable running = Cancelable.Companion.empty();

    /**
     * 广告加载期间展示的 Dialog
     */
    public interface BenefitsDialog {
        void show();
        void dismiss();
        boolean isShowing();

        /**
         * Interface fields are implicitly static and final, so callers reach the factory as
         * BenefitsDialog.instance.create(activity).
         */
        DialogFactory instance = DialogFactory.INSTANCE;

        final class DialogFactory {
            public static final DialogFactory INSTANCE = new DialogFactory();

            /**
             * Builds a LoadingDialog that neither back nor an outside touch can close and that
             * does not dim the screen, then wraps it so the show flows only see show, dismiss and
             * isShowing.
             */
            public BenefitsDialog create(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                LoadingDialog.Builder builder = new LoadingDialog.Builder(activity);
                // With cancelling off, the dialog only closes through code that calls dismiss on
                // the wrapper, such as the teardown kept in running.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.setDimEnabled(false);
                LoadingDialog dialog = builder.build();
                return new NewcomerGuideAdsManager$BenefitsDialog$factory$1(dialog);
            }
        }
    }

    /**
     * 预加载 unsubscribe 奖励广告
     */
    public void preloadUnsubscribeRewardedAd() {
        // The ad-free check comes first, so no RemoteConfig keys are read for ad-free users.
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.unsubscribe");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.unsubscribe");
        // Both ids are required; if only one of them is configured, the whole preload is skipped.
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.unsubscribe");
        // A configured value is used as is, including 0; only an absent value falls back, so 5000
        // stays 5000 and a missing key becomes 8000.
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // The groMore id goes in as both the first and the third argument, in the same order the
        // matching show method uses.
        RequestDispatcher.INSTANCE.reloadSlot(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs);
    }

    /**
     * 展示 unsubscribe 奖励广告，加载期间显示 Dialog
     *
     * @param activity   当前 Activity
     * @param onComplete 流程结束后的回调
     */
    public void showUnsubscribeRewardedAd(ComponentActivity activity, Function0<Unit> onComplete) {
        // Unlike the newcomer-benefits flow, the activity is not required here; a null activity is
        // handled below by completing at once.
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        if (FeatureFlags.isAdFree()) {
            onComplete.invoke();
            return;
        }
        // A destroyed activity cannot host the dialog, so the caller's onComplete still runs and
        // its flow continues without an ad.
        if (activity == null || activity.isDestroyed()) {
            onComplete.invoke();
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.unsubscribe");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.unsubscribe");
        // Missing ids end the flow before any dialog is created, so nothing needs to be dismissed.
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            onComplete.invoke();
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.unsubscribe");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;
        // Passed straight to requestAdConfig. This flow uses false, while the newcomer-benefits
        // flow uses true.
        boolean shouldInterpolate = false;

        // The dialog is shown before the request starts so it covers the whole load; both result
        // callbacks receive it together with onComplete.
        BenefitsDialog dialog = BenefitsDialog.instance.create(activity);
        dialog.show();

        // The returned token is needed twice: by the lifecycle observer and by the teardown stored
        // in running.
        Cancelable token = RequestDispatcher.INSTANCE.requestAdConfig(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs,
                shouldInterpolate,
                new NewcomerGuideAdsManager$8(dialog, onComplete),
                new NewcomerGuideAdsManager$9(dialog, onComplete));
        // Activity 销毁时关闭 Dialog 并取消请求
        activity.getLifecycle().addObserver(new NewcomerGuideAdsManager$showUnsubscribeRewardedAd$1(dialog, token));
        // Replaces whatever teardown running held before. The isShowing check keeps dismiss from
        // being called on a dialog that is already closed, and cancel then stops the request.
        running = () -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            token.cancel();
        };
    }

    /**
     * Lets go of the rewarded-ad show under way, as its activity's destroy does: closes the
     * loading dialog and calls the request off (the premium-unlock dialog's back,
     * AppHolderPremiumCallback).
     */
    public void release() {
        // Runs the teardown of the latest activity-bound rewarded show, if there is one; before
        // any such show, running is the empty Cancelable.
        running.cancel();
        // Resetting to empty means a second release, or a release after a new show has not yet
        // started, does not dismiss or cancel again.
        running = Cancelable.Companion.empty();
    }

    /**
     * 预加载体验新人福利的奖励广告
     */
    public void preloadNewcomerBenefitsAd() {
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.experience_newcomer_benefits");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.experience_newcomer_benefits");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.experience_newcomer_benefits");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        RequestDispatcher.INSTANCE.reloadSlot(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs);
    }

    /**
     * 展示体验新人福利奖励广告，加载期间显示 Dialog
     *
     * @param activity   当前 Activity
     * @param onComplete 流程结束后的回调
     */
    public void showExperienceNewcomerBenefitsRewardedAd(
            ComponentActivity activity,
            Function0<Unit> onComplete) {
        // Here the activity must not be null, unlike the unsubscribe flow, which completes on a
        // null activity.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        if (FeatureFlags.isAdFree()) {
            onComplete.invoke();
            return;
        }
        if (activity.isDestroyed()) {
            onComplete.invoke();
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.experience_newcomer_benefits");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.experience_newcomer_benefits");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            onComplete.invoke();
            return;
        }

        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.experience_newcomer_benefits");
        // E.g. no config for this slot gives 8000 ms; a configured 3000 gives 3000.
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;
        // Passed straight to requestAdConfig. This flow uses true, while the unsubscribe flow uses
        // false.
        boolean shouldInterpolate = true;

        // Same sequence as the unsubscribe flow: dialog first, then request, then lifecycle
        // observer, then running.
        BenefitsDialog dialog = BenefitsDialog.instance.create(activity);
        dialog.show();

        Cancelable token = RequestDispatcher.INSTANCE.requestAdConfig(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs,
                shouldInterpolate,
                new NewcomerGuideAdsManager$7(dialog, onComplete),
                new NewcomerGuideAdsManager$3(dialog, onComplete));
        // Activity 销毁时关闭 Dialog 并取消请求
        activity.getLifecycle().addObserver(new NewcomerGuideAdsManager$showExperienceNewcomerBenefitsRewardedAd$1(dialog, token));
        // Overwrites running, so release only tears down whichever of the two activity-bound flows
        // started last.
        running = () -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            token.cancel();
        };
    }

    /**
     * 预加载新人福利弹窗的原生广告
     */
    public void preloadNativeBenefitsDialogAd() {
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.native.newcomer_benefits_dialog");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.native.newcomer_benefits_dialog");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.native.newcomer_benefits_dialog");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // Unlike the rewarded preloads, the native slot also receives RemoteConfig's native ad
        // config, placed between the first groMore id and the am id.
        RequestDispatcher.INSTANCE.dispatchSlot(
                groPosId,
                RemoteConfig.INSTANCE.getNativeAdConfig(),
                adPosId,
                groPosId,
                timeoutMs);
    }

    /**
     * 加载新人福利弹窗的原生广告并放入容器
     *
     * @param container 父容器
     * @return 广告请求的取消令牌
     */
    public Cancelable loadNativeBenefitsDialogAd(final ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, "container");
        if (FeatureFlags.isAdFree()) {
            // Returns an empty token rather than null, so the caller can always call cancel
            // without a check.
            return Cancelable.Companion.empty();
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.native.newcomer_benefits_dialog");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.native.newcomer_benefits_dialog");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return Cancelable.Companion.empty();
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.native.newcomer_benefits_dialog");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // The token goes back to the caller, who owns cancelling it; it is not stored in running,
        // so release does not affect this load.
        return RequestDispatcher.INSTANCE.prefetchSlot(
                groPosId,
                RemoteConfig.INSTANCE.getNativeAdConfig(),
                adPosId,
                groPosId,
                timeoutMs,
                false,
                // The loaded ad is shown in the container without removing any children already
                // there.
                new NewcomerGuideAdsManager$1(container),
                NewcomerGuideAdsManager$5.INSTANCE);
    }

    /**
     * 预加载首页插屏广告
     */
    public void preloadHomeInterstitialAd() {
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.interstitialFull.home");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.interstitialFull.home");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.interstitialFull.home");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // The interstitial slot is warmed with loadSlot, while every rewarded slot here uses
        // reloadSlot.
        RequestDispatcher.INSTANCE.loadSlot(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs);
    }

    /**
     * 展示首页插屏广告
     */
    public void showHomeInterstitialAd() {
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.interstitialFull.home");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.interstitialFull.home");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.interstitialFull.home");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // Both callbacks are shared singleton instances that receive no caller arguments, so the
        // caller learns nothing about the result.
        RequestDispatcher.INSTANCE.readSlot(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs,
                true,
                NewcomerGuideAdsManager$4.INSTANCE,
                NewcomerGuideAdsManager$10.INSTANCE);
    }

    /**
     * 预加载 getting_younger 奖励广告
     */
    public void preloadGettingYoungerRewardedAd() {
        if (FeatureFlags.isAdFree()) {
            return;
        }
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.getting_younger");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.getting_younger");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.getting_younger");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        RequestDispatcher.INSTANCE.reloadSlot(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs);
    }

    /**
     * 展示 getting_younger 奖励广告
     *
     * @param onStart           开始展示前的回调
     * @param onAdFailedToShow  广告展示失败的回调
     * @param onAdImpression    广告展示成功的回调
     * @param onAdDismissed     广告关闭的回调
     */
    public void showGettingYoungerRewardedAd(
            Function0<Unit> onStart,
            Function0<Unit> onAdFailedToShow,
            Function0<Unit> onAdImpression,
            Function0<Unit> onAdDismissed) {
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onAdFailedToShow, "onAdFailedToShow");
        Intrinsics.checkNotNullParameter(onAdImpression, "onAdImpression");
        Intrinsics.checkNotNullParameter(onAdDismissed, "onAdDismissed");
        // Ad-free users get no callback at all, not even onStart, unlike the activity flows, which
        // call onComplete.
        if (FeatureFlags.isAdFree()) {
            return;
        }
        // onStart runs before the ids are read, so a missing id produces onStart followed by
        // onAdFailedToShow.
        onStart.invoke();
        String adPosId = RemoteConfig.INSTANCE.getString("adPosId.am.rewarded.getting_younger");
        String groPosId = RemoteConfig.INSTANCE.getString("adPosId.groMore.rewarded.getting_younger");
        if (adPosId == null || adPosId.isEmpty() || groPosId == null || groPosId.isEmpty()) {
            onAdFailedToShow.invoke();
            return;
        }
        Long timeout = RemoteConfig.INSTANCE.getLong("timeout.millis.rewarded.getting_younger");
        long timeoutMs = timeout != null ? timeout : DEFAULT_TIMEOUT;

        // The returned token is dropped, and there is no dialog or running entry, so neither
        // release nor the activity lifecycle can cancel this request.
        RequestDispatcher.INSTANCE.requestAdConfig(
                groPosId,
                adPosId,
                groPosId,
                timeoutMs,
                true,
                // Shown: onAdImpression then onAdDismissed; failed to show: onAdFailedToShow. Each
                // result preloads the ad again for the next show.
                new NewcomerGuideAdsManager$6(onAdDismissed, groPosId, adPosId, timeoutMs, onAdFailedToShow, onAdImpression),
                () -> {
                    // 为下一次展示预加载广告
                    RequestDispatcher.INSTANCE.reloadSlot(groPosId, adPosId, groPosId, timeoutMs);
                    // The slot is reloaded before failure is reported, so the next show can find a
                    // preloaded ad.
                    onAdFailedToShow.invoke();
                    return Unit.INSTANCE;
                });
    }
}
