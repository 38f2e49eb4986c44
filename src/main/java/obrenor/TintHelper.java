/*
 * Applies a color state list to the compound drawables of a TextView, choosing the method by
 * Android version. Any other view is passed to ViewFallbacks.applyTint with the attribute name. A
 * null color does nothing.
 */
package obrenor;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TintableCompoundDrawablesView;

public class TintHelper extends BaseTintHelper {
    @Override
    public void applyTint(View view, String tintAttribute, ColorStateList sourceColor) {
        if (sourceColor == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 23 and up the platform tints the drawables. Below that, a view that
            // implements the AndroidX compat interface tints itself. Only otherwise are the
            // drawables tinted by hand with the default color, which drops the per-state colors.
            if (sdkInt >= 23) {
                textView.setCompoundDrawableTintList(sourceColor);
            } else if (textView instanceof TintableCompoundDrawablesView) {
                ((TintableCompoundDrawablesView) textView).setSupportCompoundDrawablesTintList(sourceColor);
            } else {
                Drawable sourceDrawables[] = textView.getCompoundDrawables();
                Drawable resultDrawables[] = new Drawable[sourceDrawables.length];
                for (int i = 0; i < sourceDrawables.length; i++) {
                    Drawable sourceDrawable = sourceDrawables[i];
                    if (sourceDrawable != null) {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other users of the same drawable resource.
                        Drawable resultDrawable = sourceDrawable.mutate();
                        DrawableTint.setTint(resultDrawable, sourceColor.getDefaultColor());
                        resultDrawables[i] = resultDrawable;
                    }
                }
                // getCompoundDrawables returns left, top, right and bottom, so indices 0 to 3
                // exist; slots that had no drawable stay null.
                textView.setCompoundDrawables(resultDrawables[0], resultDrawables[1], resultDrawables[2], resultDrawables[3]);
            }
        } else {
            ViewFallbacks.applyTint(view, tintAttribute);
        }
    }
}
