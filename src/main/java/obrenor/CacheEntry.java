package obrenor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One cached page table: its key, time stamp and category, and the sections of each record
 * (by record number). A cached entry may also be marked expired.
 */
public class CacheEntry {
    public String key;
    public long timestamp;
    public String category;
    public boolean expired;
    public final Map<Integer, List<PageSection>> sections = new LinkedHashMap<>();

    public CacheEntry(String category) {
        this.category = category;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** Adds the sections of one record; a record added twice keeps both lists. */
    public void addSections(List<PageSection> list, int record) {
        List<PageSection> current = sections.get(record);
        if (current == null) {
            current = new ArrayList<>();
            sections.put(record, current);
        }
        current.addAll(list);
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
