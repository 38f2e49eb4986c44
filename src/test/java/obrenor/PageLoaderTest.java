/*
 * Exercises two page loaders against a local ContentServer that serves from a temporary folder.
 * Successes, errors and cache events from both callback kinds go into one list in arrival order.
 * await blocks until that list reaches a given size, so each step waits for its own callback
 * before it asserts on that index. PageLoader caches under the key set with setUrl, not under the
 * request URL. PageLoader2 keys by setRequestKey and is expected to fall back to an old entry when
 * a request fails.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();

    /**
     * Success adds the page, failure adds the ErrorCode, and a cache load adds a marker string
     * that records isFromCache, so each assertion can tell which path answered.
     */
    private final Callbacks.ResultCallback<TopicListApi.TopicPageResult> topics = new Callbacks.ResultCallback<TopicListApi.TopicPageResult>() {
        public void onSuccess(TopicListApi.TopicPageResult result) { results.add(result); }
        public void onFailure(ErrorCode code) { results.add(code); }
        public void onCacheLoaded(TopicListApi.TopicPageResult result) { results.add("cache " + result.isFromCache()); }
    };

    /**
     * Works the same way for PageLoader2, except that a cache hit adds only the string hit, not
     * the page.
     */
    private final SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult> stickers = new SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult>() {
        public void onSuccess(StickerListApi.PageResult result) { results.add(result); }
        public void onError(ErrorCode code) { results.add(code); }
        public void onCacheHit(StickerListApi.PageResult result) { results.add("hit"); }
    };

    /**
     * Waits until at least count callbacks have landed in the shared results list.
     */
    private void await(int count) throws InterruptedException {
        ContentTestSupport.await(() -> results.size() >= count);
    }

    @Test
    public void topicPagesComeFromTheServerThenFromTheCache() throws Exception {
        String url;
        try (ContentServer server = ContentServer.start(folder.newFolder())) {
            url = server.baseUrl() + "page/topic";
            PageLoader loader = new PageLoader(context);
            // The cache is turned on before the first load so that page 2 is stored under its key.
            loader.setCacheEnabled(true);
            loader.setParser(new ResourceLoader(context));
            // The caller names the page it caches: one URL serves every page.
            loader.setUrl("topic_3_2");
            loader.load(url, "{\"topicId\":3,\"pageNo\":2,\"pageSize\":2}", topics);
            await(1);
            TopicListApi.TopicPageResult page = (TopicListApi.TopicPageResult) results.get(0);
            assertEquals(2, page.getCurrentPageNo());
            assertEquals(3, page.getTotalCount());
            assertEquals("9", ((ResourceInfo) page.getData().get(0)).getId());

            // Another page under another key is requested, not answered from page 2's cache.
            loader.setUrl("topic_3_1");
            loader.load(url, "{\"topicId\":3,\"pageNo\":1,\"pageSize\":2}", topics);
            await(2);
            assertEquals(1, ((TopicListApi.TopicPageResult) results.get(1)).getCurrentPageNo());

            loader.setUrl("topic_3_2");
            // The body has no pageNo or pageSize, and the key topic_3_2 was cached by the first
            // load. The third entry is checked after the server closes and must be the cache
            // marker with isFromCache true.
            loader.load(url, "{\"topicId\":99}", topics);
            await(3);
        }
        assertEquals("cache true", results.get(2));
    }

    @Test
    public void aFailedStickerPageIsServedFromTheCache() throws Exception {
        // Every load below reads and writes the stickers_1 entry, whatever the request body says.
        PageLoader2 loader = new PageLoader2(context);
        loader.setRequestKey("stickers_1");
        loader.setConverter(new ResourceLoader(context));
        try (ContentServer server = ContentServer.start(folder.newFolder())) {
            String url = server.baseUrl() + "page/sticker";
            loader.load(url, "{\"tabId\":1,\"pageSize\":2}", stickers);
            await(1);
            assertEquals(2, ((StickerListApi.PageResult) results.get(0)).getData().size());
            // A body without pageSize is answered by onCacheHit from the fresh entry, so the
            // second result is the string hit rather than a page.
            loader.load(url, "{\"tabId\":1}", stickers);
            await(2);
            assertEquals("hit", results.get(1));

            loader.setEnableCache(false);
            // With the cache off, pageSize 0 is reported through onError as CODE_PAGE_SIZE_ERROR.
            loader.load(url, "{\"tabId\":1,\"pageSize\":0}", stickers);
            await(3);
            assertEquals(ErrorCode.CODE_PAGE_SIZE_ERROR, results.get(2));
            // An hour-old page is no hit, but it answers the failed request.
            loader.setEnableCache(true);
            // Moves the entry's ut column in table a back by 3,700,000 ms, which is about 61.7
            // minutes, so the entry no longer counts as fresh.
            DiskCache.getInstance(context).getWritableDatabase().execSQL("UPDATE a SET ut = ? WHERE k = ?",
                    new Object[] {System.currentTimeMillis() - 3700000L, "stickers_1"});
            // The empty body fails. The fourth result is cast to a page, so the old entry must
            // come back through onSuccess, marked isFromCache and holding both items.
            loader.load(url, "", stickers);
            await(4);
        }
        StickerListApi.PageResult cached = (StickerListApi.PageResult) results.get(3);
        assertTrue(cached.isFromCache());
        assertEquals(2, cached.getData().size());
    }
}
