package obrenor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Loads a picture's bytes in the background; the key is the picture file's path. Files need no
 * decoder of their own, so a result carries none.
 */
public final class ImageLoaderProvider {
    private static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    private ImageLoaderProvider() {
    }

    public static ImageLoaderProvider getInstance() {
        return INSTANCE;
    }

    /** Null without a key; the result is null when the file cannot be read. */
    public Future<ImageResult> load(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new ImageResult(Files.readAllBytes(new File(key).toPath()), null);
            } catch (IOException e) {
                return null;
            }
        });
    }
}
