package obrenor;

import kotlin.ranges.RangesKt;

/**
 * Kotlin's coerceAtLeast and coerceAtMost under the names IndicatorDrawer calls.
 */
public final class IntRanges {
    private IntRanges() {
    }

    /** The larger of the two. */
    public static int computeProgress(int value, int minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /** The smaller of the two. */
    public static int computeGap(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
