/*
 * Runs CategoryLoader against a local content server that serves files from a temporary folder.
 * Each loader gets a ResourceLoader parser and a cache key through setRequestUrl, while the real
 * URL and JSON body go to load. The shared callback adds each outcome to results, and load blocks
 * until one more entry appears. The tests cover server pages, separate fetches under different
 * keys, a fresh cached page returned after the server has closed, and the error codes for several
 * bad requests.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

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
public class CategoryLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Successes add the page object, errors add the code, and cache hits add a string with the
     * cache's validity, so results shows which path answered each call.
     */
    private final SolidCase.ResultCallback<ResourceListApi.IntParam> callback = new SolidCase.ResultCallback<ResourceListApi.IntParam>() {
        public void onSuccess(ResourceListApi.IntParam result) { results.add(result); }
        public void onError(ErrorCode code) { results.add(code); }
        public void onCacheResult(ResourceListApi.IntParam result) { results.add("cache " + result.isCacheValid()); }
    };

    /** The caller names the page it caches: one URL serves every page. */
    private CategoryLoader loader(String key) {
        CategoryLoader loader = new CategoryLoader(context);
        loader.setParser(new ResourceLoader(context));
        loader.setHasMore(true);
        // setRequestUrl receives the cache key, not the URL, so loaders built with the same key
        // share one cached page.
        loader.setRequestUrl(key);
        return loader;
    }

    /**
     * Records the size first and waits for it to grow, so the method returns once this call has
     * answered, whichever callback ran.
     */
    private void load(CategoryLoader loader, String url, String body) throws InterruptedException {
        int before = results.size();
        loader.load(url, body, callback);
        ContentTestSupport.await(() -> results.size() > before);
    }

    @Test
    public void aPageComesFromTheServerThenFromTheCache() throws Exception {
        String url;
        try (ContentServer server = ContentServer.start(folder.newFolder())) {
            url = server.baseUrl() + "page/category";
            load(loader("category_2_20"), url, "{\"classifyId\":2,\"pageNo\":1,\"pageSize\":20}");
            // Another body under another key is requested, not answered from the first's cache.
            load(loader("category_2_1"), url, "{\"classifyId\":2,\"pageNo\":1,\"pageSize\":1}");
        }
        ResourceListApi.IntParam page = (ResourceListApi.IntParam) results.get(0);
        assertEquals("Love", page.getClassifyName());
        assertEquals(20, page.getPageSize());
        ResourceInfo sticker = (ResourceInfo) ((List<?>) page.getData()).get(0);
        assertEquals("heart", sticker.getName());
        // The pageSize 1 request comes back with page size 1, so it was fetched rather than served
        // from the size-20 cache.
        assertEquals(1, ((ResourceListApi.IntParam) results.get(1)).getPageSize());

        // Fresh cache: answered without the (closed) server.
        load(loader("category_2_20"), url, "{\"classifyId\":2,\"pageNo\":1,\"pageSize\":20}");
        assertEquals("cache true", results.get(2));
        // The cache reply is the only new result, and no server success or error follows it.
        assertEquals(3, results.size());
    }

    @Test
    public void errorsAreReportedByCode() throws Exception {
        try (ContentServer server = ContentServer.start(folder.newFolder())) {
            String url = server.baseUrl() + "page/category";
            load(loader("category_2_99"), url, "{\"classifyId\":2,\"pageSize\":99}");
            load(loader("category_5"), url, "{\"classifyId\":5}");
            load(loader("category"), url, "");
            server.close();
            load(loader("category_2"), url, "{\"classifyId\":2}");
        }
        // In order: pageSize 99 is a size error, classifyId 5 and the empty body are request
        // errors, and the closed server gives response-not-ok.
        assertEquals(ErrorCode.CODE_PAGE_SIZE_ERROR, results.get(0));
        assertEquals(ErrorCode.CODE_REQUEST_ERROR, results.get(1));
        assertEquals(ErrorCode.CODE_REQUEST_ERROR, results.get(2));
        assertEquals(ErrorCode.CODE_RESPONSE_NOT_OK, results.get(3));
    }
}
