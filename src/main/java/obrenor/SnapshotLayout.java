package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that can draw itself, as laid out, into a bitmap. */
public class SnapshotLayout extends FrameLayout {
    public SnapshotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null before the layout has a size. */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
