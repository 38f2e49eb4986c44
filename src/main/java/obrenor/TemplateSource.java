package obrenor;

import android.graphics.Bitmap;

/**
 * The template an edit started from: its picture (or the fallback one) and their names.
 */
public class TemplateSource {
    public Bitmap bitmap;
    public Bitmap fallbackBitmap;
    public String name;
    public String label;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getFallbackBitmap() {
        return fallbackBitmap;
    }
}
