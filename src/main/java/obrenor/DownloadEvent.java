package obrenor;

/** Posted on the event bus when a sticker or store file has been downloaded. */
public final class DownloadEvent {
    public final int type;
    public final String name;
    public final String id;
    public final String path;

    public DownloadEvent(int type, String name, String id, String path) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.path = path;
    }
}
