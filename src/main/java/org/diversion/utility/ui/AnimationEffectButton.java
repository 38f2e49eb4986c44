package org.diversion.utility.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** An ad's call-to-action button that knows the ad unit it belongs to. */
public class AnimationEffectButton extends AppCompatTextView {
    private String unitId;

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
