/*
 * Lifecycle observer that ties a benefits dialog and a pending Cancelable to its owner's lifetime.
 * It acts only on ON_DESTROY; every other event passes through with no effect.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import obrenor.Cancelable;

public final class NewcomerGuideAdsManager$showExperienceNewcomerBenefitsRewardedAd$1 implements LifecycleEventObserver {
    public final Cancelable $cancelable;
    public final NewcomerGuideAdsManager.BenefitsDialog $dialog;

    public NewcomerGuideAdsManager$showExperienceNewcomerBenefitsRewardedAd$1(NewcomerGuideAdsManager.BenefitsDialog benefitsDialog, Cancelable cancelable) {
        this.$dialog = benefitsDialog;
        this.$cancelable = cancelable;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters itself first, so this cleanup runs once per registration and the owner
            // stops holding the observer.
            lifecycleOwner.getLifecycle().removeObserver(this);
            // Only an open dialog is dismissed.
            if (this.$dialog.isShowing()) {
                this.$dialog.dismiss();
            }
            // Cancelled whether or not the dialog was open, so the pending operation is told to
            // stop once the owner is destroyed.
            this.$cancelable.cancel();
        }
    }
}
