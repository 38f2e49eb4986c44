/*
 * Exercises FrameCache against a local ContentServer. Frame lists are fetched and cached on disk,
 * then read again once the server is gone. A fetch with neither server nor cache fails with "no
 * net". A frame download runs through the start, success and extraction callbacks. setUp grants
 * the permission DownloadGuard requires, empties the two static maps and points host names at the
 * server; tearDown closes the server.
 */
package obrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class FrameCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        // Frames are saved to storage: DownloadGuard holds them back without its permission.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new DownloadGuard().getRequiredPermission());
        // frameMap and downloadingFrames are static and outlive a single test, so they are emptied
        // here or one test's results would leak into the next.
        FrameCache.frameMap.clear();
        FrameCache.downloadingFrames.clear();
        server = ContentServer.start(folder.newFolder("server"));
        server.pointHosts(context);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void framesComeFromTheServerThenFromTheCache() {
        List<String> names = FrameCache.instance.getClassifyNames();
        assertEquals(Arrays.asList("Original", "Classic"), names);
        // The served data puts two frames under "Classic".
        assertEquals(2, FrameCache.frameMap.get("Classic").size());

        server.close();
        FrameCache.frameMap.clear();
        // With the server closed and memory cleared, the names can only come from the on-disk
        // cache.
        assertEquals(Arrays.asList("Original", "Classic"), FrameCache.instance.getClassifyNames());
        // A stale stamp refetches; with the server gone the cache still answers.
        FrameCache.instance.getPrefs().edit().putLong("get_frame_data_time", 0L).apply();
        FrameCache.frameMap.clear();
        assertEquals(101, FrameCache.instance.getFrames().get("Classic").get(0).getId());
    }

    @Test
    public void noServerAndNoCacheFails() {
        server.close();
        // Removing the frame_cache file takes away the disk fallback, so getFrames has nothing to
        // answer with.
        new File(context.getCacheDir(), "frame_cache").delete();
        try {
            FrameCache.instance.getFrames();
            fail();
        } catch (Exception e) {
            assertEquals("no net", e.getMessage());
        }
    }

    @Test
    public void aFrameDownloadsAndUnpacks() throws Exception {
        Frame frame = FrameCache.instance.getFrames().get("Classic").get(0);
        List<Object> events = new ArrayList<>();
        FrameCallback callback = new FrameCallback() {
            public Frame getFrame() { return frame; }
            public void onStart(Frame f) { events.add("start"); }
            public void onProgress(int progress) { }
            public void onSuccess(DownloadTask task) { events.add("downloaded"); }
            public void onFailure(DownloadTask task) { events.add("failed"); }
            public void onExtracted(File config, File frameDir) { events.add(config); events.add(frameDir); }
            public void onExtractFailed() { events.add("extract failed"); }
        };
        // The same frame is requested twice. The events must still begin with exactly one "start"
        // and one "downloaded", so the second request must not run a second download.
        FrameCache.instance.downloadFrame(context, frame, callback);
        FrameCache.instance.downloadFrame(context, frame, callback);
        // Four events are expected: "start", "downloaded", then the config file and the frame
        // directory passed to onExtracted.
        ContentTestSupport.await(() -> events.size() >= 4);
        assertEquals(Arrays.asList("start", "downloaded"), events.subList(0, 2));
        File config = (File) events.get(2);
        assertEquals(new File(FrameCache.instance.getDownloadDir(), "wood/config.json"), config);
        assertTrue(config.isFile() && ((File) events.get(3)).isDirectory());
        // Once extraction finishes, the frame must no longer be listed in downloadingFrames.
        assertFalse(FrameCache.downloadingFrames.size() > 0);
        // The border sizes, 24 on each side, come from the unpacked config and are written into
        // the frame.
        assertArrayEquals(new int[] {24, 24, 24, 24}, frame.getBorderSizes());
    }

    @Test
    public void aFailedDownloadWithNoCallbackCanBeStartedAgain() throws Exception {
        Frame frame = FrameCache.instance.getFrames().get("Classic").get(0);
        server.close();
        // With no callback and no server, the failed download must still clear downloadingFrames,
        // so a later call can start it again.
        FrameCache.instance.downloadFrame(context, frame, null);
        ContentTestSupport.await(() -> FrameCache.downloadingFrames.size() == 0);
    }
}
