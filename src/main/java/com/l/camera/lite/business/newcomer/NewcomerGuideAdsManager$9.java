/*
 * Zero-argument function object that closes the benefits dialog and then runs the callback
 * directly, without showing any ad.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NewcomerGuideAdsManager$9 extends Lambda implements Function0 {
    public final Function0<Unit> $callback;
    public final NewcomerGuideAdsManager.BenefitsDialog $dialog;

    public NewcomerGuideAdsManager$9(NewcomerGuideAdsManager.BenefitsDialog dialog, Function0<Unit> function0) {
        super(0);
        this.$dialog = dialog;
        this.$callback = function0;
    }

    @Override
    public Object invoke() {
        dismissAndRunCallback();
        return Unit.INSTANCE;
    }

    public final void dismissAndRunCallback() {
        // Dismiss is called before the callback runs, so the callback starts only after the dialog
        // has been asked to close.
        this.$dialog.dismiss();
        this.$callback.invoke();
    }
}
