package obrenor;

/**
 * The space kept free below the editor view for the open panel.
 */
public class PaddingController {
    public int padding;

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
