package obrenor;

import java.io.File;

/**
 * Finds the item to show for a file of the album preview: one exists for every file on disk.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdItem findAd(String path) {
        return path != null && new File(path).isFile() ? new AdItem(path) : null;
    }
}
