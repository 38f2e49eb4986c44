/*
 * Callbacks for the start, movement and end of a touch gesture on a StickerEditor, each receiving
 * the editor and the raw MotionEvent.
 */
package obrenor;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchStart(StickerEditor editor, MotionEvent event);

    void onTouchMove(StickerEditor editor, MotionEvent event);

    void onTouchEnd(StickerEditor editor, MotionEvent event);
}
