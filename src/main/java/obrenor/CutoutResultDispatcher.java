package obrenor;

import android.content.Context;

/**
 * Hands the result of a background cutout (status, pager index and the cut-out item) to the page
 * that started it; one callback at a time. Named apart from the start-up framework's
 * ResultDispatcher, a different class.
 */
public final class CutoutResultDispatcher {

    public interface Callback {
        void onResult(int status, int index, CutoutItem item);
    }

    public static Callback callback;
    public static boolean started;

    private CutoutResultDispatcher() {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void start(Context context) {
        started = true;
    }

    /** Delivers a result to the registered page. */
    public static void dispatch(int status, int index, CutoutItem item) {
        Callback cb = callback;
        if (cb != null) {
            cb.onResult(status, index, item);
        }
    }

    public static void clear() {
        callback = null;
        started = false;
    }
}
