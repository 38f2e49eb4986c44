/*
 * Contract for objects that take a MotionEvent and return a boolean.
 */
package obrenor;

import android.view.MotionEvent;

public interface TouchDispatcher {
    boolean dispatchTouchEvent(final MotionEvent motionEvent);
}
