/*
 * request marks the URL in Http, then runs the POST on a two-thread pool, retrying while no HTTP
 * reply came. It posts the last response to the main-thread handler for the callback. post does
 * one blocking exchange and turns an I/O failure into a response with code -1 and the error text,
 * so the loop can tell a failed attempt from a server reply.
 */
package obrenor;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body to a page URL off the main thread and hands the raw reply to the callback on
 * the main thread, trying up to the given number of times while no reply comes.
 */
public final class ResourceRequester {
    public static final Companion Companion = new Companion();
    private static final ResourceRequester INSTANCE = new ResourceRequester();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onResponse(Http.HttpResponse response);
    }

    public static final class Companion {
        public ResourceRequester getInstance() {
            return INSTANCE;
        }
    }

    public void request(String url, String body, Callback callback, int attempts) {
        Http.getInstance().add(url);
        EXECUTOR.execute(() -> {
            Http.HttpResponse response = null;
            // The loop runs at least once, even for attempts of 0 or less, and stops at the first
            // response with a non-negative code. For example, with attempts 3, two I/O failures
            // then a 500 give the 500, and three failures give the last -1 response. An HTTP error
            // status counts as a reply and is not retried.
            for (int i = 0; i < Math.max(attempts, 1) && (response == null || response.code < 0); i++) {
                response = post(url, body);
            }
            // The loop variable is reassigned, so it is copied into a final local for the lambda.
            Http.HttpResponse reply = response;
            MAIN.post(() -> callback.onResponse(reply));
        });
    }

    private static Http.HttpResponse post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Codes of 400 and up carry their body on the error stream, which can be null,
                // hence the null check below.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                }
                return new Http.HttpResponse(code, bytes.toByteArray(), null);
            } finally {
                // Disconnect runs whether the exchange returned or threw, before an IOException is
                // turned into a -1 response.
                connection.disconnect();
            }
        } catch (IOException e) {
            return new Http.HttpResponse(-1, null, e.toString());
        }
    }
}
