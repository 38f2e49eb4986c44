/*
 * A plain holder for one feed entry: the constructor stores all five values as given, with no null
 * checks, and each getter returns its field unchanged.
 */
package obrenor;

/**
 * One material in the saved page's feed.
 */
public class SavedPageItem {
    /**
     * id has no getter, so callers read the public field.
     */
    public long id;
    public String title;
    public String subtitle;
    public String source;
    public String thumb;

    public SavedPageItem(long id, String title, String subtitle, String source, String thumb) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSource() {
        return source;
    }

    public String getThumb() {
        return thumb;
    }
}
