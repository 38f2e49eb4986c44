/*
 * Applies a ColorStateList as a hint colour according to the view's type, gives progress bars only
 * its default colour, and passes any other view, along with the prefix, to a fallback.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

// ---------- TintHelper 分发器 ----------
public class TextHintColorSetter extends BaseTintHelper {
    @Override
    public void applyTint(View view, String prefix, ColorStateList value) {
        // Checks run in order and the first matching type wins; BarProgressView gets
        // getDefaultColor(), so state-specific colours are dropped.
        if (view instanceof TextView) {
            ((TextView) view).setHintTextColor(value);
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setHintTextColor(value);
        } else if (view instanceof BarProgressView) {
            ((BarProgressView) view).setBarProgressColor(value.getDefaultColor());
        } else {
            ViewFallbacks.applyFallback(view, prefix);
        }
    }

}
