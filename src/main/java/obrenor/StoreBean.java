package obrenor;

/** A store item that can be downloaded: its id, name, store item type, file URL and size. */
public class StoreBean {
    private final String id;
    private final String name;
    private final int type;
    private final String url;
    private final long size;

    public StoreBean(String id, String name, int type, String url, long size) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }
}
