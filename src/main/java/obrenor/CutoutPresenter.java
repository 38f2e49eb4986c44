package obrenor;

/**
 * Starts a cutout edit of a layer: the item becomes the edit target and the cutout page opens.
 */
public class CutoutPresenter {
    public final CutoutEditor editor;

    public CutoutPresenter(CutoutEditor editor) {
        this.editor = editor;
    }

    public void startEdit(StickerController controller, Layer source, CutoutItem item) {
        CutoutEditor.setEditTarget(editor, new EditTarget(item, CutoutEditor.getEditTarget(editor)));
        controller.setCurrentItem(item);
        CutoutSession session = new CutoutSession(editor);
        CutoutEditor.setSession(editor, session);
        session.onShow();
    }
}
