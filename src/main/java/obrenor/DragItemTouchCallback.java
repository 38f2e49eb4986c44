/*
 * Drag-and-swipe callback that works on range tables. Moves and swipes are written into the table
 * it is handed, and swipe flags come from a helper built on an optional holder's corner ranges.
 */
package obrenor;

public class DragItemTouchCallback extends DragCallbackBase<Holder> {

    public RangeStats.FloatParam stats = null;
    public SourceHolder.Helper helper = null;

    @Override
    public RangeStats.FloatParam getItemFor(SourceHolder source) {
        return source.getRangeTable().cornerRanges;
    }

    public DragItemTouchCallback(ListHost host,
                          SourceHolder source,
                          SourceHolder holder,
                          RangeIndexTable rangeTable) {
        super(host, source, rangeTable);
        // With a null holder, stats and helper both stay null, so getSwipeFlags returns 0 from
        // then on.
        if (null != holder) {
            RangeStats.FloatParam range = holder.getRangeTable().cornerRanges;
            stats = range;
            helper = holder.createHelper(range);
        }
    }

    @Override
    public void onMove(RangeIndexTable rangeTable,
                          int fromPos, int toPos,
                          int fromDeltaPos, int toDeltaPos) {
        // Nothing is recorded when the target matches its delta position, for example toPos 4 with
        // toDeltaPos 4. The from positions are not used.
        if (toPos != toDeltaPos) {
            rangeTable.addCornerRange(toPos, toDeltaPos);
        }
    }

    @Override
    public int getSwipeFlags(Holder item) {
        // Without a holder there are no swipe flags. Otherwise the count is raised on
        // every call, before the helper computes the flags.
        if (null == stats || null == helper) {
            return 0;
        }
        stats.count++;
        return helper.addHeadRange(item);
    }

    @Override
    public void onSwiped(RangeIndexTable rangeTable,
                            int pos, int direction) {
        // Only the swipe direction reaches the table; pos is ignored.
        rangeTable.markTwelfthRun(direction);
    }

    @Override
    public Holder resolveItem(RangeIndexBase index, Holder item) {
        return index.getItemFor(item);
    }

    @Override
    public Holder obtainHolder(ItemWrapper item) {
        return item.getItem();
    }
}
