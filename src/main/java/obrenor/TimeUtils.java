package obrenor;

/** Time since a TimeSource stamp. */
public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    public long elapsedSince(long start) {
        return TimeSource.INSTANCE.now() - start;
    }
}
