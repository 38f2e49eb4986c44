package obrenor;

/**
 * The face-trick page a recognition runs for: its id, its tag (the trick type), the key of the
 * chosen option and the photo to work on. Results are cached under id + key.
 */
public final class TrickPageInfo {
    public final String id;
    public final String tag;
    public final String key;
    public final String imagePath;

    public TrickPageInfo(String id, String tag, String key, String imagePath) {
        this.id = id;
        this.tag = tag;
        this.key = key;
        this.imagePath = imagePath;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public String getImagePath() {
        return imagePath;
    }
}
