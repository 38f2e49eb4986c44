package obrenor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text caches kept as files in the app's cache folder. */
public final class FileCacheUtil {

    /** The path of a folder (such as "/Sticker/") inside the app's cache. */
    public static String toCachePath(String folder) {
        return AppContextHolder.getContext().getCacheDir().getPath() + folder;
    }
    private FileCacheUtil() {
    }

    /** The cached text, or null when the file is missing, unreadable or longer than maxBytes. */
    public static String readCache(File cacheDir, String name, long maxBytes) {
        File file = new File(cacheDir, name);
        if (!file.isFile() || file.length() > maxBytes) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveCache(Context context, String data, String name) {
        try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("FileCacheUtil", e);
        }
    }

    public static String read(Context context, String name, long maxBytes) {
        return readCache(context.getCacheDir(), name, maxBytes);
    }

    public static void write(Context context, String data, String name) {
        saveCache(context, data, name);
    }

    /** A path for a new file in the cache folder, named by the time, ending in suffix (".jpg"). */
    public static String createCacheFile(Context context, String suffix) {
        return new File(context.getCacheDir(), System.currentTimeMillis() + suffix).getPath();
    }
}
