/*
 * Lazily builds one shared OkHttpClient whose dispatcher runs calls on at most three named
 * threads. Its connect timeout comes from configuration, and its write and read timeouts are fixed
 * at 20 seconds. It also offers a blocking execute helper and a check of the response's
 * Content-Encoding header for gzip.
 */
package obrenor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClients {

    public static OkHttpClient client;

    public static Response execute2(OkHttpClient client, Request request) throws Exception {
        return client.newCall(request).execute();
    }

    public static Dispatcher dispatcher;

    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            // Zero core threads, at most three, and idle threads end after 10 seconds; the
            // SynchronousQueue holds no tasks, so the limits of 3 set below keep the work within
            // the pool.
            dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 3, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), NamedThreadFactory.create("okHttp disk", false)));
        }
        // Reapplied on every call, even when the dispatcher already exists.
        dispatcher.setMaxRequests(3);
        dispatcher.setMaxRequestsPerHost(3);
        return dispatcher;
    }

    public static boolean isGzipped(Response response) {
        String encoding = response.header("Content-Encoding");
        // Compared without regard to case, so "GZIP" also counts; a missing header gives false.
        return encoding != null && "gzip".equalsIgnoreCase(encoding);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            // The connect timeout is read only when the client is first built, so later
            // configuration changes don't reach an existing client.
            client = new OkHttpClient.Builder().dispatcher(getDispatcher()).connectTimeout(getConnectTimeout(), TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).followRedirects(true).retryOnConnectionFailure(true).build();
        }
        return client;
    }

    // 配置的连接超时（秒），小于 10 时使用 15
    public static int getConnectTimeout() {
        int value = ConfigProvider.getInt("DwrJ4s", 15);
        return value >= 10 ? value : 15;
    }
}
