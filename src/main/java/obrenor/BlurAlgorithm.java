package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Background blurs: a box blur of the whole picture, and radial or linear blends that keep the
 * sharp picture inside a circle or a band and the blurred one outside it.
 */
public final class BlurAlgorithm {
    public static Bitmap blur(Context context, Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(in, tmp, w, h, radius, true);
        boxPass(tmp, in, w, h, radius, false);
        return Bitmap.createBitmap(in, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /** Sharp inside the circle (cx, cy, radius), blurred outside. */
    public static Bitmap radialBlur(Context context, Bitmap src, Bitmap blurred, float radius, float cx, float cy) {
        return blend(src, blurred, (x, y) -> Math.hypot(x - cx, y - cy) <= radius);
    }

    /** Sharp within height/2 of the line through (cx, cy) at angle degrees, blurred outside. */
    public static Bitmap linearBlur(Context context, Bitmap src, Bitmap blurred, float height, float angle, float cx, float cy) {
        double rad = Math.toRadians(angle);
        double nx = -Math.sin(rad);
        double ny = Math.cos(rad);
        return blend(src, blurred, (x, y) -> Math.abs((x - cx) * nx + (y - cy) * ny) <= height / 2);
    }

    private interface Region {
        boolean sharp(int x, int y);
    }

    private static Bitmap blend(Bitmap src, Bitmap blurred, Region region) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] sharp = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(sharp, 0, w, 0, 0, w, h);
        blurred.getPixels(out, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (region.sharp(x, y)) out[y * w + x] = sharp[y * w + x];
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
