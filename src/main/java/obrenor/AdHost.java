package obrenor;

import java.util.Map;

/** Holds a feed's ad slots by list position; its ad rows read their slot from it. */
public interface AdHost {
    Map<Integer, AdSlot> getAdSlots();
}
