/*
 * Wraps a SparseBooleanArray: spanRanges sets a position's mark, and midRanges reads it, giving
 * false for any position never set.
 */
package obrenor;

import android.util.SparseBooleanArray;

/**
 * Sparse set of marked positions.
 */
public class IntRunSet {
    public final SparseBooleanArray marks = new SparseBooleanArray();

    public void spanRanges(int position, boolean marked) {
        marks.put(position, marked);
    }

    public boolean midRanges(int position) {
        return marks.get(position);
    }
}
