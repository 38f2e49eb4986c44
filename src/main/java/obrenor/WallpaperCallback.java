/*
 * Receives the results of listing and applying wallpapers: a loaded page with an end flag and a
 * successful or failed apply, plus hooks for cancellation, key building and path resolution.
 */
package obrenor;

import java.util.List;

public interface WallpaperCallback {
    void onListLoaded(String action, List<FaceInfo> wallpapers, PageInfo pageInfo, boolean endReached);
    void onItemApplied(String action, FaceInfo wallpaper, boolean local, String selectedKey, String title);
    void onApplyFailed(String action, FaceInfo wallpaper, boolean local, String selectedKey, String title, String key, String error);
    boolean isCancelled();
    String buildKey(String url);
    String resolvePath(String path);
}
