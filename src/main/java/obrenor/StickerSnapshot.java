package obrenor;

/**
 * The sticker shown at one moment (its path and item); an empty snapshot shows none.
 */
public class StickerSnapshot {
    public final String path;
    public final CutoutItem item;

    public StickerSnapshot() {
        this(null, null);
    }

    public StickerSnapshot(String path, CutoutItem item) {
        this.path = path;
        this.item = item;
    }
}
