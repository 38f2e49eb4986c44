/*
 * Drives one sticker-effects editing session for a CutoutEditor, with every callback sharing the
 * key and filter fields. onShow must run first: it switches the editor view to draw mode 4 and
 * records the current effects sticker's tag in lastKey and currentKey, its matrix, and copies of
 * its blend settings. onEffectApplied and onFilterSelected then add or restyle a sticker, moving
 * currentKey and currentFilter. onEditFinished uses isChanged to decide whether to push a
 * StickerCommand through the undo manager, close rebuilds the starting sticker when one existed,
 * and both end in resetState.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.text.TextUtils;

public class StickerEditCallback implements StickerEditListener {
    public final CutoutEditor editor;
    /**
     * Tag and item recorded by onLayerBound, read by FilterCallback through the static accessors
     * below.
     */
    public String pendingTag;
    public EditItem layer;
    /**
     * lastKey holds the sticker tag seen at onShow, currentKey the tag of the sticker now added; a
     * null lastKey means no sticker existed at the start.
     */
    public String currentKey;
    public String lastKey;
    public LayerGroup currentSticker;
    /**
     * originalFilter is the snapshot from onShow, currentFilter the latest choice; isChanged
     * compares the two.
     */
    public BlendSettings originalFilter;
    public BlendSettings currentFilter;
    /**
     * Copy of the starting sticker's matrix, used by close to put a restored sticker back in
     * place.
     */
    public Matrix stickerMatrix;
    public AccountState.ToolCallback filterCallback;

    public StickerEditCallback(CutoutEditor editor) {
        this.editor = editor;
        currentKey = null;
        lastKey = null;
        filterCallback = new FilterCallback(this);
    }

    // Accessors used by FilterCallback
    public static String getPendingTag(StickerEditCallback callback) {
        return callback.pendingTag;
    }

    public static EditItem getLayer(StickerEditCallback callback) {
        return callback.layer;
    }

    @Override
    public void close() {
        if (currentSticker != null) {
            // Rebuilds the starting sticker from its tag with force set, so it is re-added even
            // when currentKey already matches; without original blend settings nothing is
            // re-added.
            CutoutItem item = CutoutEditor.getItems(editor).get(lastKey);
            if (originalFilter != null) {
                addSticker(item, originalFilter, true, stickerMatrix);
            }
        } else {
            // No sticker existed at the start, so the edit is just cancelled.
            onDiscard();
        }
        CutoutEditor.getEditorView(editor).setDrawMode(0);
        if (CutoutEditor.getEditorView(editor).isEditing()) {
            EditItem editItem = CutoutEditor.layerManager(editor)
                    .findItem(CutoutEditor.getEditorView(editor).getHandingLayer());
            if (editItem != null) {
                CutoutEditor.getPaddingController(editor).setPadding(editItem.getPadding());
            }
        }
        CutoutEditor.resetStickerMode(editor);
        // resetState clears keys and filters but not currentSticker or stickerMatrix; onShow
        // overwrites those only when a sticker is present.
        resetState();
        CutoutEditor.refreshView(editor);
    }

    @Override
    public void onShow() {
        CutoutEditor.getEditorView(editor).setDrawMode(4);
        CutoutEditor.getEditorView(editor).clearSelection();
        currentSticker = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
        if (currentSticker != null) {
            stickerMatrix = new Matrix(currentSticker.getMatrix());
            LayerElement info = currentSticker.getParams();
            // The existing sticker is marked invisible for the session.
            info.visible = false;
            currentKey = info.tag;
            lastKey = currentKey;
            // Two separate copies, so changes to currentFilter leave originalFilter intact;
            // without blend settings both stay null.
            if (info.blendSettings != null) {
                originalFilter = info.blendSettings.copy();
                currentFilter = info.blendSettings.copy();
            }
        }
    }

    public final void resetState() {
        currentFilter = null;
        currentKey = null;
        lastKey = null;
        originalFilter = null;
    }

    @Override
    public void onFilterSelected(BlendSettings opt) {
        currentFilter = opt;
        LayerGroup layer = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
        if (layer != null) {
            layer.getParams().blendSettings = opt;
        }
        // The redraw is posted to the view's queue, so it runs after this call returns.
        CutoutEditor.getEditorView(editor).post(() -> CutoutEditor.getEditorView(editor).refreshView());
        CutoutEditor.getEditorView(editor).applyFilter(opt, CutoutEditor.getFilterCallback(editor));
    }

    @Override
    public void onDiscard() {
        CutoutEditor.getEditorView(editor).cancelEdit();
        currentKey = null;
    }

    @Override
    public void onEditFinished() {
        CutoutEditor.resetStickerMode(editor);
        CutoutEditor.getEditorView(editor).setDrawMode(0);

        if (CutoutEditor.getEditorView(editor).isEditing()) {
            EditItem editItem = CutoutEditor.layerManager(editor)
                    .findItem(CutoutEditor.getEditorView(editor).getHandingLayer());
            if (editItem != null) {
                CutoutEditor.getPaddingController(editor).setPadding(editItem.getPadding());
            }
        }
        LayerGroup newLayer = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
        if (newLayer != null) {
            newLayer.setEnabled(true);
        }
        CutoutEditor.clearSelection(editor);
        CutoutEditor.getFilterTool(editor).onFilterSelected(CutoutEditor.getFilterCallback(editor));
        // Example: no starting sticker (lastKey null) gives type 1 with the view's sticker;
        // starting tag "a" then onDiscard (currentKey null) gives type 2 with the starting
        // sticker; otherwise type 0 with newLayer.
        if (isChanged()) {
            if (lastKey == null) {
                LayerGroup sticker = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
                StickerCommand command = StickerCommand.create(CutoutEditor.getStickerTarget(editor),
                        sticker, CutoutEditor.getUndoManager(editor).isChanged(), 1);
                CutoutEditor.getUndoManager(editor).getPadding().push(command);
            } else if (currentKey == null) {
                StickerCommand command = StickerCommand.create(CutoutEditor.getStickerTarget(editor), currentSticker,
                        CutoutEditor.getUndoManager(editor).isChanged(), 2);
                CutoutEditor.getUndoManager(editor).getPadding().push(command);
            } else {
                StickerCommand command = StickerCommand.create(CutoutEditor.getStickerTarget(editor), newLayer,
                        CutoutEditor.getUndoManager(editor).isChanged(), 0);
                CutoutEditor.getUndoManager(editor).getPadding().push(command);
            }
            CutoutEditor.refreshView(editor);
        }
        resetState();
    }

    @Override
    public void onEffectApplied(CutoutItem item) {
        editor.selectItem(item);
        // With no filter chosen yet, the first effect defaults to SCREEN blend mode, stored by
        // ordinal.
        if (currentFilter == null) {
            currentFilter = new BlendSettings();
            currentFilter.mode = PorterDuff.Mode.SCREEN.ordinal();
        }
        addSticker(item, currentFilter, false, null);
    }

    public final boolean isChanged() {
        // TextUtils.equals treats two nulls as equal. Example: keys both "a", originalFilter null
        // and currentFilter set gives true; equal keys and equal filters give false.
        if (!TextUtils.equals(lastKey, currentKey)) {
            return true;
        }
        if (originalFilter != null) {
            return !originalFilter.equals(currentFilter);
        } else if (currentFilter != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onLayerBound(String tag, EditItem editItem) {
        layer = editItem;
        pendingTag = tag;
        CutoutEditor.bindCallback(editor, filterCallback);
    }

    @Override
    public BlendSettings getFilterCopy() {
        return originalFilter == null ? null : originalFilter.copy();
    }

    public final void addSticker(CutoutItem item, BlendSettings filter, boolean force, Matrix matrix) {
        // Skips the rebuild when the item's tag is already current, unless force is set.
        if (force || !TextUtils.equals(currentKey, item.getTag())) {
            Bitmap bitmap = Layer.loadBitmap(item.getKey());
            // If the bitmap cannot be loaded, nothing changes, currentKey included.
            if (bitmap == null) {
                return;
            }
            editor.selectItem(item);
            currentKey = item.getTag();
            LayerElement info = new LayerElement();
            info.type = 6;
            info.key = item.getKey();
            info.tag = item.getTag();
            LayerGroup newLayer = new LayerGroup(info, bitmap);
            newLayer.detachCallback();
            newLayer.setZOrder(3);
            newLayer.getParams().blendSettings = filter;

            CutoutEditor.getEditorView(editor).addLayer(newLayer);
            // Applies the saved transform to the view's current effects sticker after addLayer and
            // rescales it.
            if (matrix != null) {
                LayerGroup layer = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
                layer.applyMatrix(matrix);
                CutoutEditor.getEditorView(editor).scaleSticker(layer);
            }
            CutoutEditor.layerManager(editor).addLayer(newLayer);
        }
    }

    @Override
    public String getCurrentTag() {
        // Returns null when the view has no current effects sticker.
        LayerGroup layer = CutoutEditor.getEditorView(editor).getCurrentEffectsSticker();
        if (layer != null) {
            return layer.getParams().tag;
        }
        return null;
    }
}
