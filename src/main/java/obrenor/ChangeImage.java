package obrenor;

/**
 * One result image of a change-face reply: its url, the coefficient it was made with, the id it
 * is filed under and, for baby predictions, its label.
 */
public final class ChangeImage {
    public final String url;
    public final int coeff;
    public final String id;
    public final String label;

    public ChangeImage(String url, int coeff, String id) {
        this(url, coeff, id, "");
    }

    public ChangeImage(String url, int coeff, String id, String label) {
        this.url = url;
        this.coeff = coeff;
        this.id = id;
        this.label = label;
    }

    public final String getUrl() {
        return url;
    }

    public final String getId() {
        return id;
    }

    public final String getLabel() {
        return label;
    }
}
