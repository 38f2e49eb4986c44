package obrenor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Person mask of a picture. No segmentation engine can be had here, so this stands in for it with
 * the picture's own alpha: a cutout (a bitmap with alpha) is its own mask; an opaque picture has
 * none, reported as a failure.
 */
public final class MaskProcessor {
    public static final MaskProcessor INSTANCE = new MaskProcessor();

    /** Calls back (success, encoded mask (none here), mask bitmap). */
    public void process(Bitmap bitmap, Function3<Boolean, byte[], Bitmap, Unit> callback) {
        if (bitmap != null && bitmap.hasAlpha()) {
            callback.invoke(true, null, bitmap);
        } else {
            callback.invoke(false, null, null);
        }
    }
}
