/*
 * Kotlin function object that receives a loaded rewarded ad. It closes the benefits dialog,
 * attaches a listener that adds the on-screen banner and reports dismissal or failure through the
 * callback, then shows the ad.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import obrenor.RewardedAd;

public final class NewcomerGuideAdsManager$7
        extends Lambda
        implements Function1 {
    public final Function0<Unit> callback;
    public final NewcomerGuideAdsManager.BenefitsDialog dialog;

    public NewcomerGuideAdsManager$7(NewcomerGuideAdsManager.BenefitsDialog benefitsDialog, Function0<Unit> function0) {
        super(1);
        this.dialog = benefitsDialog;
        this.callback = function0;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RewardedAd) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(RewardedAd rewardedAd) {
        // A null ad throws here, before the dialog is touched.
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        this.dialog.dismiss();
        // The listener is attached before show so the events from this showing reach it.
        rewardedAd.setAdListener(new NewcomerGuideAdsManager$7$1(this.callback));
        // show the ad with its default argument
        rewardedAd.show();
    }

}
