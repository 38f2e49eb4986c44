package obrenor;

/**
 * The cutout filter panel as the editor drives it: open, show, dismiss and close; a cutout or a
 * layer item picked, its scale, the tab switched, and apply.
 */
public interface CutoutEditPanel {
    void openEditor();

    void onDismiss();

    void close();

    void onShow();

    void selectCutout(CutoutInfo info);

    void apply();

    FilterData loadCurrentItem();

    boolean trySelectCutout(LayerItem item);

    void switchTab(int mode, String label, EditItem item);

    void setScale(int value);
}
