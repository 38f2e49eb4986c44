/*
 * Holds the kept cutouts in the order they were first saved; save ignores null and any item
 * already in the list by equals.
 */
package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * The cutouts the user kept.
 */
public class ItemStore {
    public final Store store = new Store();

    public Store getStore() {
        return store;
    }

    public static class Store {
        public final List<CutoutItem> items = new ArrayList<>();

        public void save(CutoutItem item) {
            if (item != null && !items.contains(item)) {
                items.add(item);
            }
        }
    }
}
