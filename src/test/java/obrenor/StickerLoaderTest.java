/*
 * Checks StickerLoader's category, topic and topic-resource requests against a local content
 * server whose hosts are pointed at the app context. Each callback appends its data and then the
 * noMore flag on success, or a single error code on failure. A successful call therefore takes two
 * slots in results and a failure takes one, and the tests wait on the list size and read entries
 * by index.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StickerLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private ContentServer server;

    /**
     * A generic factory lets one callback shape serve calls that return lists of different element
     * types.
     */
    private <T> ResultCallback<T> callback() {
        return new ResultCallback<T>() {
            public void onSuccessWithMore(T data, boolean noMore) { results.add(data); results.add(noMore); }
            public void onError(ErrorCode errorCode) { results.add(errorCode); }
        };
    }

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(context);
        server = ContentServer.start(folder.newFolder());
        server.pointHosts(context);
    }

    /**
     * This helper closes the server after waiting, so each test uses it only for its final wait.
     */
    private void await(int count) throws InterruptedException {
        ContentTestSupport.await(() -> results.size() >= count);
        server.close();
    }

    @Test
    public void categoriesOfAType() throws Exception {
        // Type 4 yields a single category named Holiday, and the flag says there is no more.
        StickerLoader.INSTANCE.loadStickers(context, 4, callback());
        await(2);
        List<?> categories = (List<?>) results.get(0);
        assertEquals(1, categories.size());
        assertEquals("Holiday", ((SolidCategoryInfo) categories.get(0)).getName());
        assertEquals(true, results.get(1));
    }

    @Test
    public void topicsPageOnAndTheFirstPageIsCached() throws Exception {
        // With 0 as the last argument, two topics come back and noMore is false; with 1, the list
        // starts with the topic whose id is 5 and noMore is true.
        StickerLoader.INSTANCE.loadTopics(context, 0, 5, 1, 0, callback());
        ContentTestSupport.await(() -> results.size() >= 2);
        assertEquals(2, ((List<?>) results.get(0)).size());
        assertEquals(false, results.get(1));
        StickerLoader.INSTANCE.loadTopics(context, 0, 5, 1, 1, callback());
        ContentTestSupport.await(() -> results.size() >= 4);
        assertEquals(5, ((StickerTopicInfo) ((List<?>) results.get(2)).get(0)).getId());
        assertEquals(true, results.get(3));
        // With the server gone the cached first page still answers, then the request fails.
        server.close();
        StickerLoader.INSTANCE.loadTopics(context, 0, 5, 1, 0, callback());
        // Four entries exist before this call; the cached page adds two and the failed request
        // adds one, giving seven with the error at index 6.
        await(7);
        assertEquals(ErrorCode.CODE_RESPONSE_NOT_OK, results.get(6));
    }

    @Test
    public void topicResourcesAndAnEmptyList() throws Exception {
        StickerLoader.INSTANCE.loadTopicMore(context, 3, 0, 2, 2, callback());
        ContentTestSupport.await(() -> results.size() >= 2);
        assertEquals("7", ((ResourceInfo) ((List<?>) results.get(0)).get(0)).getId());
        // The second call, with different offsets, gets no data and takes one slot, so three
        // entries are awaited.
        StickerLoader.INSTANCE.loadTopicMore(context, 3, 5, 2, 5, callback());
        await(3);
        assertEquals(ErrorCode.CODE_DATA_NULL, results.get(2));
    }
}
