/*
 * Runs each query as one task on a single background thread, so queries run one at a time in the
 * order given. The fetch runs on that thread. Its outcome is posted back through the main-thread
 * handler, so the callback runs on the main thread. That outcome is a result, a null result, an
 * ApiException or any other runtime exception.
 */
package obrenor;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a content-list request through HttpClient off the main thread and answers on the main
 * thread: the parser's result, or the failure's code and message.
 */
public final class RemoteQuery {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RemoteQuery() {
    }

    /** Fills the request body. */
    public interface BodyFiller {
        void fill(JSONObject body);
    }

    public interface ResultCallback<T> {
        void onFail(int errorCode, String errorMessage);

        void onSuccess(T result);
    }

    @SuppressWarnings("unchecked")
    public static <T> void query(String url, BodyFiller filler, Function1<Object, ? extends T> parser,
            ResultCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                T result = (T) HttpClient.fetch(url, body -> {
                    filler.fill((JSONObject) body);
                    return Unit.INSTANCE;
                }, parser);
                MAIN.post(() -> {
                    // A null result from the fetch is reported as a failure with code -1 rather
                    // than handed on, so onSuccess only ever gets a non-null value.
                    if (result == null) {
                        callback.onFail(-1, "no result");
                    } else {
                        callback.onSuccess(result);
                    }
                });
            } catch (ApiException e) {
                MAIN.post(() -> callback.onFail(e.getCode(), e.getMessage()));
            } catch (RuntimeException e) {
                // Any other runtime exception also maps to code -1, with the exception's string as
                // the message.
                MAIN.post(() -> callback.onFail(-1, String.valueOf(e)));
            }
        });
    }
}
