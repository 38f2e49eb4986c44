/*
 * Keeps only a visible flag, which setVisible and hide change and nothing else here.
 */
package obrenor;

/**
 * The editor's loading overlay.
 */
public class LoadingPanel {
    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void hide() {
        visible = false;
    }
}
