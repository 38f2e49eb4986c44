package obrenor;

import java.util.List;

/** One group of a page table record: its record and group numbers and its items. */
public class PageSection {
    public final int record;
    public final int group;
    public List<PageItem> items;

    public PageSection(int record, int group) {
        this.record = record;
        this.group = group;
    }

    public void setItems(List<PageItem> items) {
        this.items = items;
    }
}
