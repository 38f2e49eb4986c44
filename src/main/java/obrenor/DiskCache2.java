/*
 * Stores and reads bitmaps as PNG files named by key under a "layers" subfolder of the app's cache
 * directory, through one shared instance. put and get both find the path with getFile, so a key
 * always maps to the same file; failures come back as false or null rather than as exceptions.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the editor's layer bitmaps as PNG files in the app's cache folder, by key.
 */
public final class DiskCache2 {
    private static final DiskCache2 INSTANCE = new DiskCache2();

    public static DiskCache2 getInstance() {
        return INSTANCE;
    }

    public File getFile(String key) {
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "layers");
        dir.mkdirs();
        return new File(dir, key + ".png");
    }

    public boolean put(String key, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(getFile(key))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public Bitmap get(String key) {
        // Returns null before AppContextHolder reports ready, since getFile needs its context to
        // find the cache folder.
        if (!AppContextHolder.isReady()) {
            return null;
        }
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
