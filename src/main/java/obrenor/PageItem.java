package obrenor;

/**
 * One entry of a page table: a named resource with its category, order and value.
 */
public class PageItem {
    public long duration;
    public String fileName;
    public String category;
    public int order;
    public String key;
    public String label;
    public String value;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Binds the resource name to its value. */
    public void bind(String fileName, String value) {
        this.fileName = fileName;
        this.value = value;
    }
}
