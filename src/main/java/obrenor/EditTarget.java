package obrenor;

/**
 * What an edit applies to: the item it shows, and the target it replaced (to go back to).
 */
public class EditTarget {
    public CutoutItem item;
    public EditTarget source;

    public EditTarget(CutoutItem item, EditTarget source) {
        this.item = item;
        this.source = source;
    }
}
