package obrenor;

/**
 * The tool a background mask belongs to, and the panel that shows cutout results.
 */
public class MaskHelper {
    public MenuItem target;
    public Dismissable dismissable;

    public MenuItem getTarget() {
        return target;
    }

    public Dismissable getDismissable() {
        return dismissable;
    }
}
