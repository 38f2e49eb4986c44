/*
 * A ProgressBar whose show and hide switch between VISIBLE and GONE, so a hidden spinner takes no
 * layout space. isShowing checks only its own visibility, not its parents'.
 */
package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinner that show/hide put on and off screen. */
public class ProgressAnimView extends ProgressBar {
    public ProgressAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
