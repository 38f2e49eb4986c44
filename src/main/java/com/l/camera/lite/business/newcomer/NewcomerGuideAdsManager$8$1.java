/*
 * Rewarded-ad listener that runs the stored callback when the ad is dismissed or fails to show and
 * ignores clicks and impressions. Unlike the listener on the $7 path, it adds no banner.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import obrenor.AdListener;

public final class NewcomerGuideAdsManager$8$1 implements AdListener {
    public final Function0<Unit> $callback;

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }

    public NewcomerGuideAdsManager$8$1(Function0<Unit> function0) {
        this.$callback = function0;
    }

    @Override
    public void onAdDismissed() {
        this.$callback.invoke();
    }

    @Override
    public void onAdShowFailed() {
        this.$callback.invoke();
    }
}
