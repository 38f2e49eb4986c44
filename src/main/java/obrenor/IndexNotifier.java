package obrenor;

/**
 * Passes the picker's current index on to its editor.
 */
public final class IndexNotifier {
    private IndexNotifier() {
    }

    public static void dispatch(ItemPicker picker, int index) {
        picker.editor.pickerIndex = index;
        CutoutEditor.refreshPanel(picker.editor);
    }
}
