package obrenor;

import kotlin.jvm.functions.Function1;

/**
 * Holds the filter applied to page table items. accept() answers the held filter; with none held
 * it answers false.
 */
public final class ItemFilterHolder {
    public static final ItemFilterHolder instance = new ItemFilterHolder();

    public Function1<PageItem, Boolean> filter;

    public static ItemFilterHolder getInstance() {
        return instance;
    }

    public boolean accept(PageItem item) {
        Function1<PageItem, Boolean> current = filter;
        return current != null && Boolean.TRUE.equals(current.invoke(item));
    }
}
