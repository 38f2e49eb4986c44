package obrenor;

/**
 * The label of the template category a page shows.
 */
public class ContextHolder {
    public final String label;

    public ContextHolder(String label) {
        this.label = label;
    }
}
