/*
 * Builds a colour filter that applies saturation first, then contrast and brightness together as
 * one scale-and-offset step on red, green and blue.
 */
package obrenor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the colour filter of a layer from its adjustments.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    public static ColorMatrixColorFilter create(FilterConfig config) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(config.saturation);
        float c = config.contrast;
        // Contrast pivots around 128 and brightness adds up to 255; e.g. contrast 1.5 and
        // brightness 20 give -64 + 51 = -13.
        float offset = (1f - c) * 128f + config.brightness * 255f / 100f;
        ColorMatrix contrast = new ColorMatrix(new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0});
        matrix.postConcat(contrast);
        return new ColorMatrixColorFilter(matrix);
    }
}
