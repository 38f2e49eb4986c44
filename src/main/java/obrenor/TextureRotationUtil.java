package obrenor;

/** Texture-coordinate transforms in the unit square for each orientation. */
public final class TextureRotationUtil {
    private TextureRotationUtil() {
    }

    /** flipH mirrors the coordinates left to right before they are turned. */
    public static BufferUsage forRotation(ImageOrientation orientation, boolean flipH) {
        BufferUsage turn;
        switch (orientation) {
            case RIGHT:
                turn = new BufferUsage(0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f);
                break;
            case DOWN:
                turn = new BufferUsage(-1.0f, 0.0f, 0.0f, -1.0f, 1.0f, 1.0f);
                break;
            case LEFT:
                turn = new BufferUsage(0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f);
                break;
            default:
                turn = BufferUsage.STATIC;
                break;
        }
        if (!flipH) {
            return turn;
        }
        // x -> 1 - x first, then the turn.
        return new BufferUsage(-turn.a, -turn.b, turn.c, turn.d, turn.a + turn.tx, turn.b + turn.ty);
    }
}
