/*
 * Runs a template loader and a favourite worker as coroutines through runBlocking, against a
 * LocalServer that answers on /template/ and /collect. The template handler copies the "label"
 * field of the request body into the returned title. A title of "sky one" therefore shows that the
 * loader sent the "sky" held by its ContextHolder. The collect handler keeps the raw body so the
 * test can inspect the fields the worker sent.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDataTest {

    /**
     * A body that does not parse yields an empty label, so the handler still sends its reply.
     */
    private static String label(byte[] body) {
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8)).optString("label");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    @Test
    public void loaderAndFavouriteWorkerGoThroughTheTemplateServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // A one-element array lets the handler lambda store the body for the assertions.
        String[] favourite = {null};
        try (LocalServer server = LocalServer.start()) {
            server.handle("/template/", ex -> {
                String label = label(LocalServer.readBody(ex));
                LocalServer.sendJson(ex, "{\"code\":0,\"data\":[{\"id\":\"5\",\"title\":\"" + label
                        + " one\",\"premiumLevel\":1,\"status\":2}]}");
            });
            server.handle("/collect", ex -> {
                favourite[0] = new String(LocalServer.readBody(ex), StandardCharsets.UTF_8);
                LocalServer.sendJson(ex, "{\"code\":0,\"data\":true}");
            });
            // Both named hosts are pointed at the local server before either coroutine runs.
            server.pointHosts(app, "template.host", "collect.host");

            ResultWrapper<CutoutItem> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new TemplateDataLoader(new ContextHolder("sky")));
            CutoutItem template = result.getItems().get(0);
            assertEquals("sky one", template.getTitle());
            assertEquals("5", template.getTemplateId());
            assertEquals(1, template.getPremiumLevel());

            Object answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FavouriteClickWorker("5", true));
            assertEquals(Boolean.TRUE, answer);
            JSONObject sent = new JSONObject(favourite[0]);
            // The worker sends type 3 and the string id "5" as the number 5, and the answer true
            // comes from the reply's data field.
            assertEquals(3, sent.getInt("type"));
            assertEquals(5, sent.getInt("id"));
            assertTrue(sent.getBoolean("favourite"));
        }
    }
}
