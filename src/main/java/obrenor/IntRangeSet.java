package obrenor;

import android.util.SparseIntArray;

/**
 * Sparse map from a position to the position it moved to.
 */
public class IntRangeSet {
    public final SparseIntArray map = new SparseIntArray();

    /** Records that position {@code from} now maps to {@code to}. */
    public void pivotRanges(int from, int to) {
        map.put(from, to);
    }

    /** Index of the entry for the position, or a negative number when there is none. */
    public int outerRanges(int position) {
        return map.indexOfKey(position);
    }

    /** Mapped position of the entry at the index. */
    public int lowRanges(int index) {
        return map.valueAt(index);
    }
}
