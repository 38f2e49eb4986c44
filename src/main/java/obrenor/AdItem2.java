package obrenor;

/**
 * One picked image: its file path when known, and its content uri.
 */
public class AdItem2 {
    public final String path;
    public final String uri;

    public AdItem2(String path, String uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }
}
