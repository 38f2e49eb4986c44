package obrenor;

/**
 * The sticker being edited; type 4 is replaced in place by a new path.
 */
public class Sticker {
    public int type;
    public String path;
}
