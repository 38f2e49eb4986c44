package obrenor;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Color;

import java.util.Locale;

/** Blends two "#AARRGGBB" colour strings channel by channel and answers in the same form. */
public final class ColorEvaluator implements TypeEvaluator<Object> {
    private final ArgbEvaluator argb = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int color = (Integer) argb.evaluate(fraction, Color.parseColor((String) startValue), Color.parseColor((String) endValue));
        return String.format(Locale.US, "#%08X", color);
    }
}
