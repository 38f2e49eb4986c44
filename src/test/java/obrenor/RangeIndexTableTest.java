/*
 * Tests the resolve methods of RangeIndexTable. A registered range maps a position to its target,
 * a marked run sends it to -1, and anything else, negatives included, comes back unchanged.
 */
package obrenor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RangeIndexTableTest {
    @Test
    public void resolvesMovedRemovedAndUntouchedPositions() {
        RangeIndexTable table = new RangeIndexTable();
        table.addHeadRange(2, 7);
        table.markFirstRun(3);
        table.markFirstRun(2);
        // Position 2 is both in the head range and marked, and the range target 7 is returned.
        assertEquals(7, table.resolveHead(2));   // a range wins over a mark
        assertEquals(-1, table.resolveHead(3));  // removed
        assertEquals(4, table.resolveHead(4));   // untouched
        assertEquals(-5, table.resolveHead(-5)); // negative passes through
        // A marked negative still comes back unchanged, so negatives bypass the mark lookup.
        table.markFirstRun(-4);
        assertEquals(-4, table.resolveHead(-4));
    }

    @Test
    public void secondAndPivotReadTheirOwnPairedRunSets() {
        RangeIndexTable table = new RangeIndexTable();
        table.addSpanRange(1, 9);
        // markNinthRun feeds resolveSecond and markTenthRun feeds resolvePivot. markSecondRun
        // feeds resolveTail but does not change resolveSecond.
        table.markNinthRun(5);
        table.markSecondRun(6);
        table.markTenthRun(8);
        assertEquals(9, table.resolveSecond(1));
        assertEquals(-1, table.resolveSecond(5));
        assertEquals(6, table.resolveSecond(6));
        assertEquals(-1, table.resolveTail(6));
        assertEquals(-1, table.resolvePivot(8));
        assertEquals(5, table.resolvePivot(5));
    }
}
