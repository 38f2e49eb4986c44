package obrenor;

import android.os.SystemClock;

/** The clock ad requests are stamped with. */
public final class TimeSource {
    public static final TimeSource INSTANCE = new TimeSource();

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
