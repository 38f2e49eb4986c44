/*
 * Starts a local ContentServer over an empty temporary folder, points the app's hosts at it, and
 * checks that both the page-list load and a list fetch report 404 through their failure paths. The
 * error listener and the load callback both append to one shared list. The test then waits on the
 * main looper until two entries have arrived.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ContentListPresenterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheServerDoesNotServeReportTheirFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        List<Object> failures = new ArrayList<>();
        ContentListPresenter presenter = new ContentListPresenter();
        presenter.setErrorListener((code, message) -> {
            failures.add(code);
            return Unit.INSTANCE;
        });
        // The empty folder leaves the server nothing to serve, and try-with-resources stops the
        // server once both results are in.
        try (ContentServer server = ContentServer.start(folder.newFolder())) {
            server.pointHosts(context);
            presenter.loadPageList(new ContentListPresenter.LoadCallback<List<PageInfo>>() {
                public void onFail(int errorCode, String errorMessage) { failures.add(errorCode); }
                public void onSuccess(List<PageInfo> result) { failures.add(result); }
            });
            presenter.fetchData(1, new ListParams(3, 1, 7, 1), false);
            // Results are delivered on the main thread, so ContentTestSupport pumps the looper
            // until both have arrived.
            ContentTestSupport.await(() -> failures.size() == 2);
        }
        // Both entries must be the code 404, so neither call may report success with a list.
        assertEquals(404, failures.get(0));
        assertEquals(404, failures.get(1));
    }
}
