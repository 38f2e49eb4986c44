package obrenor;

import android.graphics.PorterDuff;

/**
 * How a layer is blended onto what lies below it: a PorterDuff mode (by ordinal; 0 draws normally)
 * and an opacity in percent.
 */
public class BlendSettings {
    public int mode;
    public int alphaPercent = 100;

    /** The blend mode, or null to draw normally. */
    public PorterDuff.Mode getMode() {
        return mode <= 0 || mode >= PorterDuff.Mode.values().length ? null : PorterDuff.Mode.values()[mode];
    }

    public BlendSettings copy() {
        BlendSettings copy = new BlendSettings();
        copy.mode = mode;
        copy.alphaPercent = alphaPercent;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlendSettings && ((BlendSettings) o).mode == mode
                && ((BlendSettings) o).alphaPercent == alphaPercent;
    }

    @Override
    public int hashCode() {
        return mode * 31 + alphaPercent;
    }
}
