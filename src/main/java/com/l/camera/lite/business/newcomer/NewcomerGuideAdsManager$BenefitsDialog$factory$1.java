/*
 * Adapts a DialogHandle to the BenefitsDialog interface. dismiss, isShowing and show each go
 * unchanged to the wrapped handle, so the handle's state is the dialog's state.
 */
package com.l.camera.lite.business.newcomer;

import obrenor.DialogHandle;

public final class NewcomerGuideAdsManager$BenefitsDialog$factory$1 implements NewcomerGuideAdsManager.BenefitsDialog {
    public final DialogHandle $dialog;

    public NewcomerGuideAdsManager$BenefitsDialog$factory$1(DialogHandle dialogHandle) {
        this.$dialog = dialogHandle;
    }

    @Override
    public void dismiss() {
        this.$dialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return this.$dialog.isShowing();
    }

    @Override
    public void show() {
        this.$dialog.show();
    }
}
