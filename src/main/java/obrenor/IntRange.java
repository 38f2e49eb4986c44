/*
 * A closed integer range with step 1, built on IntProgression, whose first and last values are the
 * inclusive bounds. A range is empty when first exceeds last. All empty ranges are equal to each
 * other and share one hash code.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange<Integer> {
   public static final IntRangeCompanion Companion = new IntRangeCompanion((DefaultConstructorMarker)null);
   /**
    * Empty because its first value, 1, is greater than its last value, 0.
    */
   public static final IntRange EMPTY = new IntRange(1, 0);

   public IntRange(int start, int endInclusive) {
      // The step is fixed at 1, so every integer from start to endInclusive lies in the range.
      super(start, endInclusive, 1);
   }

   @Override
   public Integer getStart() {
      return this.getFirst();
   }

   @Override
   public Integer getEndInclusive() {
      return this.getLast();
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof IntRange) {
         // Empty ranges compare equal whatever their bounds, so 5..2 equals 1..0; otherwise both
         // bounds must match.
         return this.isEmpty() && ((IntRange)other).isEmpty() || this.getFirst() == ((IntRange)other).getFirst() && this.getLast() == ((IntRange)other).getLast();
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The shared -1 for empty ranges keeps this consistent with equals; for 2..5 the hash is
      // 31*2+5 = 67.
      return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
   }

   @Override
   public boolean contains(Integer value) {
      // Both bounds are inclusive, so 2..5 contains 2 and 5; a null value fails when it is
      // unboxed.
      return this.getFirst() <= value && value <= this.getLast();
   }

   @Override
   public boolean isEmpty() {
      return this.getFirst() > this.getLast();
   }

   @Override
   public String toString() {
      // Prints the raw bounds, so EMPTY prints "1..0".
      return this.getFirst() + ".." + this.getLast();
   }

   public static final IntRange getEMPTY() {
      return EMPTY;
   }

   public static final class IntRangeCompanion {
      public IntRangeCompanion() {
         super();
      }

      public final IntRange getEmpty() {
         return IntRange.getEMPTY();
      }

      public IntRangeCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
