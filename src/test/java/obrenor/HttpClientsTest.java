/*
 * Exercises HostProxySelector and the shared HttpClients client against an in-process HttpServer
 * on a free loopback port. Once installed for that host and port, the proxy selector must return
 * NO_PROXY for it and give the same answer as the previous default for any other port. A client
 * derived from HttpClients.getClient() keeps a 15 s connect timeout and a limit of three
 * concurrent requests. It fetches a plain body and a gzip-labelled one, and its connect step is
 * logged under the OkHttpCall tag.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {
    @Test
    public void sharedClientFetchesFromALocalServerWithoutProxyAndLogsTheCall() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from the server address below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // Only /gz gets the Content-Encoding header, while the body stays the same five plain
            // bytes, so that response's body is never read and only isGzipped is checked.
            if (exchange.getRequestURI().getPath().equals("/gz")) {
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // install replaces the JVM-wide default selector, so the old one is saved here and
        // restored in the finally block to keep it from leaking into later tests.
        ProxySelector previous = ProxySelector.getDefault();
        try {
            int port = server.getAddress().getPort();
            HostProxySelector.install("127.0.0.1", port);
            List<Proxy> direct = ProxySelector.getDefault().select(new URI("http://127.0.0.1:" + port + "/"));
            assertSame(Proxy.NO_PROXY, direct.get(0));
            URI other = new URI("http://127.0.0.1:" + (port + 1) + "/");
            // port + 1 is a different endpoint, so the installed selector must answer exactly as
            // the saved default does.
            assertEquals(previous.select(other), ProxySelector.getDefault().select(other));

            // The event listener is added on a new client built from the shared one, so the shared
            // instance keeps its own settings.
            OkHttpClient client = HttpClients.getClient().newBuilder()
                    .eventListenerFactory(new CallEventListenerFactory(true)).build();
            assertEquals(15000, client.connectTimeoutMillis());
            assertEquals(3, client.dispatcher().getMaxRequests());
            String url = "http://127.0.0.1:" + port + "/a";
            try (Response response = HttpClients.execute2(client, new Request.Builder().url(url).build())) {
                assertEquals("hello", response.body().string());
                assertFalse(HttpClients.isGzipped(response));
            }
            // Setting Accept-Encoding by hand stops OkHttp from decompressing transparently, so
            // the Content-Encoding header stays on the response for isGzipped to see.
            Request gzip = new Request.Builder().url("http://127.0.0.1:" + port + "/gz").header("Accept-Encoding", "gzip").build();
            try (Response response = HttpClients.execute2(client, gzip)) {
                assertTrue(HttpClients.isGzipped(response));
            }
            // ShadowLog captures android.util.Log output, and the connect event's message carries
            // the loopback address written as /127.0.0.1.
            assertTrue(ShadowLog.getLogsForTag("OkHttpCall").stream().anyMatch(log -> log.msg.contains("connect /127.0.0.1")));
        } finally {
            ProxySelector.setDefault(previous);
            server.stop(0);
        }
    }
}
