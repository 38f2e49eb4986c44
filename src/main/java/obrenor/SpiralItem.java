package obrenor;

/**
 * One entry of the spiral tool menu.
 */
public class SpiralItem {
    public final String id;
    public final String title;

    public SpiralItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
