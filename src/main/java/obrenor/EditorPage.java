package obrenor;

/**
 * A page of the cutout editor's bottom panel: shown, confirmed or closed by the editor, told of tab
 * changes and of the item picked in it.
 */
public interface EditorPage {
    void onShow();

    void onConfirm();

    void close();

    void onTabChanged(Tab tab);

    CutoutItem getSelectedItem();

    void onItemSelected(CutoutItem item);
}
