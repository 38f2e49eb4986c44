/*
 * Handles picker events for one cutout editor. Adding an item is capped by the task controller's
 * count, then either applies a pending template or submits the item as a task, shaped by the last
 * mode passed to setMode. Binding records the current item and state and registers the single
 * callback built in the constructor. Closing and resetting both zero progress, clear selection and
 * the current item, and set the view's draw mode to 0.
 */
package obrenor;

import com.oneandroid.cuthorcts.R;

public class ItemPicker implements PickerListener {

    public final CutoutEditor editor;
    public CutoutItem item;
    public ItemState state;
    public int mode;
    public AccountState.ToolCallback callback;

    public ItemPicker(CutoutEditor owner) {
        this.editor = owner;
        this.item = null;
        this.callback = new DelayedPanelUpdater(this);
    }

    @Override
    public void addItem(CutoutItem cutoutItem) {
        // Once 15 items exist, the limit is shown in a toast through the formatted string resource
        // and the item is dropped.
        if (CutoutEditor.getTaskController(editor).getItemCount() >= 15) {
            String s = CutoutEditor.getContext(editor).getResources().getString(R.string.th);
            String msg = String.format(s, Integer.valueOf(15));
            ToastUtil.show(CutoutEditor.getContext(editor), msg);
            return;
        }
        int m = mode;
        if (m == 4 || m == 5) {
            editor.useItem(cutoutItem);
        }
        // A pending template takes priority: the item only supplies its background mask and
        // template id, and the picker then closes.
        if (CutoutEditor.getPendingTemplate(editor) != null) {
            CutoutEditor.applyTemplate(editor,
                    CutoutEditor.getPendingTemplate(editor),
                    cutoutItem.backgroundMask(),
                    cutoutItem.getTemplateId());
            close();
        } else {
            // Mode 4 submits with 0, and every other mode (5 included) with 2, e.g. mode 5 gives
            // 2; refreshItems runs as the task's completion action.
            int modeValue = mode != 4 ? 2 : 0;
            CutoutEditor.getTaskController(editor).submit(cutoutItem, CutoutEditor.getEditorView(editor), modeValue, () -> CutoutEditor.refreshItems(editor));
        }
    }

    @Override
    public void bind(CutoutItem cutoutItem, ItemState itemState) {
        item = cutoutItem;
        if (cutoutItem != null) {
            CutoutEditor.setTemplateId(editor, cutoutItem.getTemplateId());
            String tag = "glurge";
            CutoutEditor.setSourceTag(editor, tag);
        }
        state = itemState;
        // The same callback instance is rebound on each bind, even when the item is null.
        CutoutEditor.bindCallback(editor, callback);
    }

    @Override
    public void close() {
        CutoutEditor.updateProgress(editor, 0.0F, 0);
        CutoutEditor.clearSelection(editor);
        CutoutEditor.setCurrentItem(editor, null);
        EditorView editorView = CutoutEditor.getEditorView(editor);
        editorView.setDrawMode(0);
    }

    @Override
    public void reset() {
        CutoutEditor.updateProgress(editor, 0.0F, 0);
        CutoutEditor.clearSelection(editor);
        CutoutEditor.setCurrentItem(editor, null);
        EditorView editorView = CutoutEditor.getEditorView(editor);
        editorView.setDrawMode(0);
    }

    @Override
    public void setMode(int paintMode) {
        mode = paintMode;
    }

    @Override
    public void onIndexChanged(int index) {
        IndexNotifier.dispatch(this, index);
    }

    @Override
    public void onProgress(int progress, float quality, int paintMode) {
        CutoutEditor.updateProgress(editor, quality, paintMode);
    }

    public static ItemState getState(ItemPicker picker) {
        return picker.state;
    }

    public static CutoutItem getItem(ItemPicker picker) {
        return picker.item;
    }
}
