package obrenor;

/** One load of an ad page, under its key. */
public final class AdLoadRequest {
    public final String key;

    public AdLoadRequest(String key) {
        this.key = key;
    }
}
