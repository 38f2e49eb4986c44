/*
 * Keeps a process-wide catalogue of frames grouped by classify name, and downloads and unpacks a
 * frame's 7z archive on request. getFrames fills the map from a disk cache or the network, judging
 * freshness by a timestamp kept in preferences. parseFrameList rebuilds the map with the built-in
 * "Original" entry first, then saves the raw JSON and the timestamp. downloadFrame marks the frame
 * id in downloadingFrames and downloads with a FrameCache$2 listener. That listener calls
 * extractArchive, whose FrameCache$3 listener releases the id; a download failure releases it too.
 */
package obrenor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.hzy.lib7z.Z7Extractor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrameCache {
    /**
     * One hour times the flag; a flag value of 2 gives 7200000 ms.
     */
    public static final long CACHE_EXPIRY_MS = 3600000L * FeatureFlags.getIntOrFallback(1);

    /**
     * The first getPrefs call opens the preferences, so AppContextHolder must hold a context by
     * then.
     */
    public static final Lazy prefs$delegate = LazyKt.lazy(FrameCache$5.INSTANCE);

    /**
     * Created once on first use; every parseFrameList reuses this same Frame object for the
     * Original entry.
     */
    public static final Lazy defaultFrame$delegate = LazyKt.lazy(FrameCache$1.INSTANCE);

    /**
     * Created on the first downloadFrame call that passes the in-flight check, then kept for all
     * later calls.
     */
    public static DownloadGuard downloader;

    /**
     * Insertion order is kept, so getClassifyNames lists "Original" first, then the classifies in
     * server order. A later classify with a repeated name replaces the earlier list but keeps its
     * position.
     */
    public static final LinkedHashMap<String, List<Frame>> frameMap = new LinkedHashMap();

    /**
     * Keyed by frame id. An entry means a download or extraction for that id is still in progress.
     */
    public static final SparseArray<Frame> downloadingFrames = new SparseArray();

    public static final FrameCache instance;

    static {
        FrameCache frameCache = new FrameCache();
        instance = frameCache;
    }

    public final Map<String, List<Frame>> getFrames() {
        try {
            long lastFetchTime = getPrefs().getLong("get_frame_data_time", 0L);

            // Three paths: an empty map with a fresh timestamp loads the disk cache, a stale
            // timestamp (or a cache that gave nothing) refetches, and a filled, fresh map is
            // returned as is. A missing timestamp reads as 0, so the first call always fetches.
            if (frameMap.isEmpty() && ((System.currentTimeMillis() - lastFetchTime)) < CACHE_EXPIRY_MS) {
                String cachedJson = FileCacheUtil.readCache(AppContextHolder.getContext().getCacheDir(), "frame_cache", 10485760L);
                if ((cachedJson == null || StringUtils.isNullOrEmpty(cachedJson)) ? false : true) {
                    parseFrameList(new JSONObject(cachedJson));
                }
            }
            // Re-checked after the cache load. Any successful parse leaves at least the Original
            // entry, so a fresh cache means no request is made.
            if (frameMap.isEmpty() || ((System.currentTimeMillis() - lastFetchTime)) >= CACHE_EXPIRY_MS) {
                String url = HostUrlsKt.getFrameHost() + "cut/v3/frame/list";
                try {
                    // the third callback stores the fetched frame list
                    HttpClient.fetch(url, FrameCache$6.INSTANCE, FrameCache$4.INSTANCE);
                } catch (ApiException e) {
                    // On an API error a filled map is kept as it is. Only an empty map falls back
                    // to the disk cache, even a stale one. With no cache the call fails with "no
                    // net".
                    if (frameMap.isEmpty()) {
                        String fallbackCache = FileCacheUtil.readCache(AppContextHolder.getContext().getCacheDir(), "frame_cache", 10485760L);
                        if ((fallbackCache == null || StringUtils.isNullOrEmpty(fallbackCache)) ? true : false) {
                            throw new ApiException("no net");
                        }
                        parseFrameList(new JSONObject(fallbackCache));
                    }
                }
            }
            // Returns the live static map itself, so callers see later rebuilds.
            return frameMap;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException leave unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public final List<String> getClassifyNames() {
        // An empty map triggers a full getFrames, which may hit the network and may throw.
        if (frameMap.keySet().isEmpty()) {
            getFrames();
        }
        Set<String> keySet = frameMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "frameMap.keys");
        return CollectionsKt.toList(keySet);
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefs$delegate.getValue();
    }

    public final boolean isObreNorType(int classifyId) {
        return (classifyId == 1)? true : false;
    }

    public final void parseFrameList(Object rawResponse) {
        try {
            if (rawResponse instanceof JSONObject) {
                // The map is cleared only for a JSONObject; any other input leaves it untouched.
                frameMap.clear();
                frameMap.put("Original", CollectionsKt.listOf(getDefaultFrame()));
                JSONArray classifyList = ((JSONObject) rawResponse).optJSONArray("classifyList");
                Integer mapSize = classifyList == null ? null : Integer.valueOf(classifyList.length());
                // A missing or empty classifyList leaves only the Original entry, and then neither
                // the cache file nor the timestamp is written.
                if (mapSize != null) {
                    int mapSizeInt = ((Number) mapSize).intValue();

                    if (mapSizeInt > 0) {
                        int itemIndex = 0;
                        // Walks indexes 0 to mapSizeInt-1. The check above guarantees at least one
                        // pass, and the break after the last index ends the loop.
                        do {
                            int classifyPosition = itemIndex;
                            itemIndex = classifyPosition + 1;
                            JSONObject classifyObject = classifyList.getJSONObject(classifyPosition);
                            // Missing fields fall back to classifyId 0 and an empty name.
                            int classifyId = classifyObject.optInt("classifyId");
                            String classifyName = classifyObject.optString("classifyName");
                            if (classifyName == null) {
                                classifyName = "";
                            }

                            JSONArray framesArray = classifyObject.optJSONArray("frames");
                            // A classify without a frames array is skipped entirely; one with an
                            // empty array is stored as an empty list.
                            if (framesArray != null) {
                                int frameCount = framesArray.length();
                                ArrayList<Frame> classifyFrames = new ArrayList();

                                int frameIndex = 0;
                                while (frameIndex < frameCount) {
                                    int innerFrameIndex = frameIndex;
                                    frameIndex = innerFrameIndex + 1;
                                    JSONObject frameObject = framesArray.getJSONObject(innerFrameIndex);
                                    classifyFrames.add(new Frame(frameObject, classifyId, classifyName));
                                }

                                frameMap.put(classifyName, classifyFrames);
                            }

                            int finalIndex = itemIndex;
                            if (finalIndex < mapSizeInt) {
                            }
                            else{
                                break;
                            }
                        } while (true);

                        // Reached only after every classify parsed without throwing. A malformed
                        // item therefore leaves the previous cache file and timestamp in place,
                        // while the map stays partly rebuilt.
                        if (mapSizeInt > 0) {
                            FileCacheUtil.saveCache(AppContextHolder.getContext(), rawResponse.toString(), "frame_cache");
                            // getFrames reads this time for its expiry check. It is written even
                            // when the JSON came from the disk cache, which restarts the expiry
                            // window.
                            getPrefs().edit().putLong("get_frame_data_time", System.currentTimeMillis()).apply();
                        }

                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Frame getDefaultFrame() {
        return (Frame) defaultFrame$delegate.getValue();
    }

    public final void downloadFrame(Context context, Frame configInfo, FrameCallback pathCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configInfo, "frame");

        // One download per frame id at a time; the id is marked once the download starts and
        // cleared by the download failure and extraction callbacks.
        if (downloadingFrames.get(configInfo.getId()) != null) {
            return;
        }
        if (downloader == null) {
            downloader = new DownloadGuard();
        }
        DownloadGuard currentDownloader = downloader;

        // When the guard blocks, nothing is marked or started and the callback hears nothing.
        if (currentDownloader.isBlocked(context)) {
            return;
        }

            String zipUrl = configInfo.getZipUrl();
            // A null or empty zip URL is also ignored without any callback.
            if (zipUrl != null) {
                if (!(StringUtils.isNullOrEmpty(zipUrl))) {
                    // Any leftover archive at the local path, e.g. "<download dir>/abc.7z" for
                    // ".../abc.7z", is deleted first.
                    File targetFile = new File(get7zPath(zipUrl));
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    // Marked before the download call, so a second downloadFrame for the same id
                    // returns early at the check above.
                    downloadingFrames.put(configInfo.getId(), configInfo);
                    FrameCallback callback = pathCallback;
                    if (callback != null) {
                        callback.onStart(configInfo);
                    }

                    // The file name given is the URL's base name without extension, e.g. "abc".
                    new DownloadRequest(context).download(zipUrl, getFileName(zipUrl), 1500000, new FrameCache$2(callback, configInfo));
                }
            }

    }

    public final String get7zPath(String zipUrl) {
        return getLocalZipPath(zipUrl) + ".7z";
    }

    public final String getLocalZipPath(String zipUrl) {
        Intrinsics.checkNotNullParameter(zipUrl, "zipUrl");

        return getDownloadDir() + File.separator + getFileName(zipUrl);
    }

    public final String getFileName(String zipUrl) {

        if (!StringUtils.isNullOrEmpty(zipUrl)) {
            // Takes the text between the last "/" and the next ".": "frames/abc.7z" and
            // "https://h.x/f/abc.7z" give "abc", and "abc.7z" with no "/" also gives "abc". A
            // name with no "." throws.
            int startIndex = StringsKt.lastIndexOf(zipUrl, "/", zipUrl.length(), false) + 1;
            int endIndex = StringsKt.indexOf(zipUrl, ".", startIndex, false);
            String fileName = zipUrl.substring(startIndex, endIndex);
            Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return fileName;
        }
        return zipUrl;
    }

    public final String getDownloadDir() {
        String downloadPath = FilePathUtils.getDownloadFilePath(AppContextHolder.getContext(), 1500000);
        Intrinsics.checkNotNullExpressionValue(downloadPath, "getDownloadFilePath(\n        AppContextHolder.getContext(),\n        StoreItemType.FRAME\n    )");
        return downloadPath;
    }

    public final void extractArchive(String archivePath, FrameCallback callback, boolean isFrame) {
        File archiveFile = new File(archivePath);
        String parentDir = archiveFile.getParent();
        String output = parentDir == null ? null : parentDir + File.separator;
        String archiveName = archiveFile.getName();
        Intrinsics.checkNotNullExpressionValue(archiveName, "file.name");
        // The output folder is the archive's sibling, named without the last extension:
        // "/d/abc.7z" extracts into "/d/abc".
        output = output + StringsKt.substringBeforeLast(archiveName, ".", archiveName);

        // The listener captures the same output path, so it looks for config.json and frame where
        // extraction wrote them.
        Z7Extractor.extract7z(archivePath, output, new FrameCache$3(callback, output), isFrame, true);
    }

    // bit 4 of mask selects the default value true for isFrame
    public static void extractArchive$default(FrameCache frameCache, String archivePath, FrameCallback callback, boolean isFrame, int mask, Object marker) {
        // FrameCache$2 passes mask 4, so its isFrame argument false becomes true.
        frameCache.extractArchive(archivePath, callback, (mask & 4) != 0 ? true : isFrame);
    }

    public static final SparseArray getDownloadingFrames() {
        // Exposes the shared in-progress set to the download and extraction listeners, which
        // remove ids from it.
        return downloadingFrames;
    }

    public static final void parseFrames(FrameCache $this, Object jsonString) {
        // FrameCache$4 uses this to reach parseFrameList.
        $this.parseFrameList(jsonString);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
