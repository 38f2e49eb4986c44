/*
 * Listener told the new rectangle whenever it changes.
 */
package obrenor;

import android.graphics.RectF;

public interface RectCallback {
    void onRectChanged(RectF rect);
}
