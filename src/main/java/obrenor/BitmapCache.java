package obrenor;

/**
 * The process-wide BitmapLruCache of decoded asset bitmaps: up to 8 of them, none above
 * 2048x2048 pixels, 4096x4096 pixels in all.
 */
public final class BitmapCache extends BitmapLruCache {
    private static BitmapCache instance;

    private BitmapCache() {
        super(8, 2048 * 2048, 4096 * 4096);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
}
