/*
 * Runs a Callable on the Android main thread. When already there it runs directly and
 * synchronously, discarding its result and any exception; otherwise it is posted through a bolts
 * Task on the UI executor without waiting.
 */
package obrenor;

import android.os.Looper;

import bolts.Task;

import java.util.concurrent.Callable;

public class ThreadUtils {

    public static void runOnMainThread(Callable callable) {
        if (isMainThread()) {
            try {
                callable.call();
            } catch (Exception unused) {
            }
        } else {
            Task.call(callable, Task.UI_THREAD_EXECUTOR);
        }
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
