package obrenor;

/**
 * The sticker state a command goes back to: the background mask of that moment.
 */
public class StickerState {
    public LayerMask background;

    public static StickerState create() {
        return new StickerState();
    }
}
