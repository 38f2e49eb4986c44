package com.l.camera.lite.business.newcomer;

import obrenor.FunctionLambdaBase;
import obrenor.Function0;
import obrenor.Intrinsics;
import obrenor.RewardedAd;
import obrenor.Unit;
import obrenor.UnaryFunction;

/**
 * Same flow as $7, but its listener adds no hook view on impression.
 */
public final class NewcomerGuideAdsManager$8 extends FunctionLambdaBase implements UnaryFunction {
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
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        this.$dialog.dismiss();
        // The listener is set before show, so a dismissal or a failed show reaches it.
        rewardedAd.setAdListener(new NewcomerGuideAdsManager$8$1(this.$callback));
        // show the ad with its default argument
        RewardedAd.show$default(rewardedAd, null, 1, null);
    }
}
