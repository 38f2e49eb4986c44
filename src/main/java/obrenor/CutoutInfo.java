package obrenor;

/**
 * One cutout style of the filter panel: its name for events and its value for the renderer.
 */
public class CutoutInfo {
    public final String id;
    public final int value;

    public CutoutInfo(String id, int value) {
        this.id = id;
        this.value = value;
    }
}
