package obrenor;

import java.util.concurrent.Executor;

import bolts.Task;

/** The executor that background loads run on. */
public final class BackgroundExecutors {
    private BackgroundExecutors() {
    }

    public static Executor getExecutor() {
        return Task.BACKGROUND_EXECUTOR;
    }
}
