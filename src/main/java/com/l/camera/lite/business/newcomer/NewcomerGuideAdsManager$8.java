/*
 * Follows the same flow as the $7 handler: on receiving a rewarded ad it closes the benefits
 * dialog, attaches a listener that forwards a dismissal or failed show to the callback, then shows
 * the ad, without adding a banner.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import obrenor.RewardedAd;

public final class NewcomerGuideAdsManager$8 extends Lambda implements Function1 {
    public final Function0<Unit> $callback;
    public final NewcomerGuideAdsManager.BenefitsDialog $dialog;

    public NewcomerGuideAdsManager$8(NewcomerGuideAdsManager.BenefitsDialog dialog, Function0<Unit> function0) {
        super(1);
        this.$dialog = dialog;
        this.$callback = function0;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RewardedAd) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(RewardedAd rewardedAd) {
        // Rejects a null ad before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        this.$dialog.dismiss();
        // The listener is set first so the events from this show reach it.
        rewardedAd.setAdListener(new NewcomerGuideAdsManager$8$1(this.$callback));
        // show the ad with its default argument
        rewardedAd.show();
    }
}
