package obrenor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HostUrlsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Done before each test so the host getters and ConfigProvider calls below run against the
        // Robolectric application.
        AppContextHolder.init(context);
    }

    @Test
    public void hostsComeFromThePropFileThenFromRemoteConfig() throws Exception {
        assertEquals("https://shop.app.example/", HostUrlsKt.getFrameHost());
        try (LocalServer server = LocalServer.start()) {
            // Only the frame and promotion hosts are redirected, so the sticker host stays on the
            // default, as the next asserts check.
            server.pointHosts(context, "frame.host", "promotion.host");
            assertEquals(server.baseUrl(), HostUrlsKt.getFrameHost());
            assertEquals(server.baseUrl(), HostUrlsKt.getPromotionHost());
            assertEquals("https://shop.app.example/", HostUrlsKt.getStickerHost());

            File main = ConfigProvider.ConfigProperties.cloudFile(context, ConfigProvider.REMOTE_FILE);
            try (FileWriter out = new FileWriter(main)) {
                // The remote file uses its own key names (p_host, frame_host, sticker_host), and
                // the trailing space leaves sticker_host blank.
                out.write("p_host=b.example\nframe_host=a.example\nsticker_host= \n");
            }
            assertEquals("https://shop.a.example/", HostUrlsKt.getFrameHost());
            assertEquals("https://shop.b.example/", HostUrlsKt.getStickerHost());
        }
    }
}
