package obrenor;

public final class MathUtil {
    private MathUtil() {
    }

    /** value held within min..max; min wins when the range is empty. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
