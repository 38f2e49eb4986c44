/*
 * Tests the PromotionManager singleton against a local ContentServer, with pointHosts called
 * before any load. Promotions are requested for types 0, 3 and 9, and each successful load runs
 * the callback once, counted in loads. Results are then read per type, along with a cache time
 * stamp and a cache file that a later refresh may answer from. The three tests cover a load
 * followed by a refresh from the cache, a broken cache file that is passed over, and a failed load
 * that does not block the next one.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger loads = new AtomicInteger();
    private final List<Integer> types = Arrays.asList(0, 3, 9);

    /**
     * AppContextHolder is set and the hosts are pointed at this server before any load, so
     * requests reach it.
     */
    private ContentServer start() throws Exception {
        AppContextHolder.init(context);
        ContentServer server = ContentServer.start(folder.newFolder());
        server.pointHosts(context);
        return server;
    }

    @Test
    public void promotionsLoadFilteredThenComeFromTheCache() throws Exception {
        try (ContentServer server = start()) {
            PromotionManager.INSTANCE.loadPromotions(context, types, false, false, loads::incrementAndGet);
        }
        // loads is read right after the server closes, with no waiting, so the callback must
        // already have run once.
        assertEquals(1, loads.get());
        List<ImageItem> banners = PromotionManager.INSTANCE.getPromotions(9);
        assertEquals(2, banners.size());
        assertEquals(2.5f, banners.get(0).getAspectRatio(), 0f);
        // Items without a URL and the grow_old and music_album tags are dropped.
        assertEquals("0_0", PromotionManager.INSTANCE.getPromotions(0).get(0).getCardId());
        assertEquals(1, PromotionManager.INSTANCE.getPromotions(3).size());
        // The time stamp key is the joined types 0_3_9 followed by cache_key_all.
        assertTrue(CacheTimestamps.get("0_3_9cache_key_all") > 0);

        // The server is gone: the refresh is answered from the cache file.
        PromotionManager.INSTANCE.refreshPromotions(context, types, loads::incrementAndGet);
        assertEquals(2, loads.get());
    }

    @Test
    public void aBrokenCacheFileIsPassedOverForTheServer() throws Exception {
        // Writes truncated JSON into promotion_cache_file.json, so the manager cannot use it.
        FileCacheUtil.write(context, "[{\"list\":", "promotion_cache_file.json");
        try (ContentServer server = start()) {
            // This call passes true as the third argument. Even with the broken file, the count
            // ends at one and type 9 still gets two banners from the server.
            PromotionManager.INSTANCE.loadPromotions(context, types, true, false, loads::incrementAndGet);
        }
        assertEquals(1, loads.get());
        assertEquals(2, PromotionManager.INSTANCE.getPromotions(9).size());
    }

    @Test
    public void aFailedLoadDoesNotBlockTheNext() throws Exception {
        try (ContentServer server = start()) {
            // Closing the server before loading makes the load fail, and the callback must not
            // run.
            server.close();
            PromotionManager.INSTANCE.loadPromotions(context, types, false, false, loads::incrementAndGet);
        }
        assertEquals(0, loads.get());
        // A new server and load must succeed and bring the count to one.
        try (ContentServer server = start()) {
            PromotionManager.INSTANCE.loadPromotions(context, types, false, false, loads::incrementAndGet);
        }
        assertEquals(1, loads.get());
    }
}
