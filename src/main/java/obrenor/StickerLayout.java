package obrenor;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each sticker layer sits on the editor view.
 */
public class StickerLayout {
    public final Map<Layer, RectF> places = new HashMap<>();

    public void clearLayout() {
        places.clear();
    }
}
