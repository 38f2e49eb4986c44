/*
 * Integer helpers for stepping through ranges. floorMod gives a non-negative remainder, and
 * clampStep uses it to find the last value reached when stepping from start toward end.
 */
package obrenor;

public final class IntMath {
    public static final int mod(int a, int b, int modulus) {
        // Gives (a - b) floor-mod modulus without computing a - b, so the subtraction cannot
        // overflow.
        return floorMod(floorMod(a, modulus) - floorMod(b, modulus), modulus);
    }

    // Last element reached when stepping from start towards end
    public static final int clampStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // With start 0, end 10 and step 3, (10 - 0) mod 3 is 1, so the last element is 9.
                end -= mod(end, start, step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                // With start 10, end 0 and step -3, 1 is added, giving 1.
                end += mod(start, end, -step);
            }
        }
        return end;
    }

    public static final int floorMod(int value, int modulus) {
        int remainder = value % modulus;
        // For -7 and 3, Java's % gives -1, so 3 is added to get 2; this holds for a positive
        // modulus.
        return remainder < 0 ? remainder + modulus : remainder;
    }

}
