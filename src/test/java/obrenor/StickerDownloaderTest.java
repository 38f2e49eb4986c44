/*
 * Runs a sticker and store downloader against a local content server that is started in a fresh
 * temporary folder for each test, using the Robolectric application context. Each test starts a
 * download with one shared progress listener, which appends a "success <path>" or "failure" line
 * to the events list. The test then polls with ContentTestSupport.await until the expected events
 * or saved state appear. setUp initialises AppContextHolder with the context before starting the
 * server, and tearDown closes the server after every test.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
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
public class StickerDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private ContentServer server;
    /**
     * Callback lines arrive in order and the assertions index into this list, so the position of a
     * "success" or "failure" line identifies which download produced it; progress ticks are
     * ignored and add nothing.
     */
    private final List<String> events = new ArrayList<>();
    private final ProgressListener listener = new ProgressListener() {
        public void onProgress(int progress) { }
        // Including the target path lets a test check the exact file location that the downloader
        // chose.
        public void onSuccess(DownloadTask task) { events.add("success " + task.getTargetFilePath()); }
        public void onFailure(DownloadTask task) { events.add("failure"); }
    };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        server = ContentServer.start(folder.newFolder("server"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aStickerDownloadsAndIsSaved() throws Exception {
        CutoutItem sticker = new CutoutItem();
        sticker.id = "7";
        sticker.name = "heart";
        sticker.type = 800000;
        sticker.url = server.baseUrl() + "files/stickers/heart.png";
        new StickerDownloader().downloadStickerIfAllowed(context, sticker, "test", listener);
        SharedPreferences saved = context.getSharedPreferences("store_files", Context.MODE_PRIVATE);
        // The test waits for both the callback and the saved preference; the key here is the
        // sticker type 800000 and id "7" joined by an underscore.
        ContentTestSupport.await(() -> events.size() == 1 && saved.contains("800000_7"));
        File file = new File(FilePathUtils.getDownloadFilePath(context, 800000), "7.png");
        assertEquals("success " + file, events.get(0));
        // The saved file must match the byte length of the server's source file, which shows the
        // whole body was written.
        assertEquals(file.length(), new File(server.dataDir(), "files/stickers/heart.png").length());
    }

    @Test
    public void theDownloadPageToggleStopsDownloads() throws Exception {
        // The remote config file is written before the download starts, so the downloader sees
        // download_page=1 when it checks; the test expects no callback and no file.
        File config = ConfigProvider.ConfigProperties.cloudFile(context, ConfigProvider.REMOTE_FILE);
        config.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(config)) {
            out.write("download_page=1\n");
        }
        StoreBean bean = new StoreBean("5", "smile", 1100000, server.baseUrl() + "files/store/smile.7z", 0);
        new StickerDownloader().downloadStoreIfAllowed(context, bean, "test", listener);
        // No event is expected here, so nothing can be awaited; the fixed sleep gives any
        // background work time to run before the empty checks.
        Thread.sleep(300);
        ContentTestSupport.await(() -> true);
        assertTrue(events.isEmpty());
        // An empty type directory shows that no partial archive or extracted folder was left
        // behind.
        assertEquals(0, new File(FilePathUtils.getDownloadFilePath(context, 1100000)).list().length);
    }

    @Test
    public void aTemplateIsUnpackedAndAnArchiveWithoutOneFails() throws Exception {
        StickerDownloader downloader = new StickerDownloader();
        StoreBean good = new StoreBean("5", "smile", 1100000, server.baseUrl() + "files/store/smile.7z", 0);
        downloader.downloadStoreIfAllowed(context, good, "test", listener);
        ContentTestSupport.await(() -> events.size() == 1);
        File dir = new File(FilePathUtils.getDownloadFilePath(context, 1100000), "5");
        // The good archive is unpacked into a folder named after its id "5" under the type's
        // download path.
        assertTrue(ArchiveHelper.INSTANCE.isTemplateExtracted(dir.getPath()));

        StoreBean broken = new StoreBean("6", "broken", 1100000, server.baseUrl() + "files/store/broken.7z", 0);
        downloader.downloadStoreIfAllowed(context, broken, "test", listener);
        // The listener is shared, so the broken archive's result is the second entry and must be a
        // failure rather than a second success.
        ContentTestSupport.await(() -> events.size() == 2);
        assertEquals("failure", events.get(1));
    }
}
