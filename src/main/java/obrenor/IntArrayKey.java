/*
 * Wraps an int array as an indexed key. Its equality, hashing and ordering depend only on the
 * array contents, never on the index passed to the superclass.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public class IntArrayKey
        extends KeyTable.Keys.IndexedKey<IntArrayKey> {
    public int[] values;

    public IntArrayKey(int k, int[] values2) {
        super(k);
        values = values2;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntArrayKey)) {
            return false;
        }
        // This agrees with hashCode, because equal length and equal elements give the same
        // Arrays.hashCode.
        return compareTo((IntArrayKey) other) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    // Shorter arrays sort first; equal lengths compare element by element
    @Override
    public int compareTo(IntArrayKey other) {
        // For example, [9] sorts before [1, 2], and [1, 3] sorts after [1, 2].
        int len1 = values.length;
        int len2 = other.values.length;
        if (len1 != len2) {
            return Intrinsics.compare(len1, len2);
        }
        for (int i = 0; i < len1; i++) {
            if (values[i] != other.values[i]) {
                return Intrinsics.compare(values[i], other.values[i]);
            }
        }
        return 0;
    }
}
