package obrenor;

/** What a face-trick result is shown and shared with. */
public final class ShareParams {
    public String title;
    public String page;
    public String imageUrl;
    public String pageId;
    public boolean cached;
    public int mode;
}
