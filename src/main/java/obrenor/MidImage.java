package obrenor;

/**
 * One result image of a v1 fusion reply: its material id, url and the reply's id.
 */
public final class MidImage {
    public final String mid;
    public final String url;
    public final String id;

    public MidImage(String mid, String url, String id) {
        this.mid = mid;
        this.url = url;
        this.id = id;
    }
}
