package obrenor;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three box passes each way (close to a gaussian of the given radius).
 */
public class StackBlurHelper {
    public final int radius;
    public Bitmap source;

    public StackBlurHelper(int radius) {
        this.radius = radius;
    }

    public void setBitmap(Bitmap bitmap) {
        this.source = bitmap;
    }

    /** A new blurred copy of the bitmap set, or null when none is set. */
    public Bitmap getBlurredBitmap() {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, 1, w);
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each run of {@code len} pixels (step {@code step}) over the radius; lines advance by {@code lineStep}. */
    private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int r = Math.max(1, radius / 3);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    public void reset() {
        source = null;
    }

    public void release() {
        source = null;
    }
}
