/*
 * Runs one cutout editing session on a CutoutEditor. onShow records the item, template mode and
 * background mask that the editor starts with. onItemSelected either applies a chosen cutout
 * directly or holds it as tempItem and starts a temporary cutout that reports back through
 * callback. The session ends in onConfirm, which commits a sticker command, or in close, which
 * rebuilds or rolls back. The values captured in onShow are what isItemChanged compares against
 * and what both exits write back into the sticker snapshot, and both exits end the edit, reset the
 * draw mode and clear the editor's session.
 */
package obrenor;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.List;

public class CutoutSession implements EditorPage {

    public final CutoutEditor editor;
    public CutoutItem pendingItem;
    public boolean fromTemplate;
    public boolean hasEdited;
    public CutoutItem selectedItem;
    public CutoutItem tempItem;
    public LayerMask backgroundMask;

    /**
     * Passed to startCutout on the temporary-cutout path of onItemSelected.
     */
    public AccountState.Callback callback = new ConfirmCallback(this);

    public CutoutSession(CutoutEditor editor) {
        this.editor = editor;
        pendingItem = null;
        fromTemplate = false;
        hasEdited = false;
        selectedItem = null;
        tempItem = null;
    }

    public static CutoutItem getTempItem(CutoutSession session) {
        return session.tempItem;
    }

    /**
     * Returns the written value so that a caller can use the assignment inline.
     */
    public static boolean setHasEdited(CutoutSession session, boolean edited) {
        session.hasEdited = edited;
        return edited;
    }

    public static CutoutItem setSelectedItem(CutoutSession session, CutoutItem item) {
        session.selectedItem = item;
        return item;
    }

    @Override
    public void onShow() {
        // Edit mode 2 marks a template session, but the flag is cleared below when the edit target
        // has no item.
        fromTemplate = CutoutEditor.getEditMode(editor) == 2;

        if (CutoutEditor.getEditTarget(editor) != null && CutoutEditor.getEditTarget(editor).item != null) {
            pendingItem = CutoutEditor.getEditTarget(editor).item;
        } else {
            pendingItem = null;
            fromTemplate = false;
        }

        // The color filter from the settings is applied to every layer only in non-template
        // sessions.
        if (!fromTemplate) {
            CutoutEditor.layerManager(editor).setFilterKey(CutoutEditor.getSettings(editor).getColorFilter());
            CutoutEditor.stickerController(editor).applyColorFilter(CutoutEditor.getEditorView(editor).getLayersList(), CutoutEditor.layerManager(editor));
        }

        Layer bg = CutoutEditor.getEditorView(editor).getBackgroundLayerMask();
        // Captured now so that onConfirm and close can restore this background into the sticker
        // snapshot.
        backgroundMask = bg != null ? LayerMask.create(bg, CutoutEditor.getSettings(editor).getTool()) : null;

        hasEdited = false;
        selectedItem = null;
        // getSelectedItem refills selectedItem from the sticker controller, and erase mode is set
        // to the opposite of that item's isErase.
        CutoutItem cur = getSelectedItem();
        if (cur != null) {
            CutoutEditor.setEraseMode(editor, !cur.isErase());
        }
    }

    @Override
    public void onConfirm() {
        CutoutEditor.setBusy(editor, false);

        // Only a non-template session with a real change commits a command. A template session
        // with a target only resets the sticker, and any other case ends without changes.
        if (!fromTemplate && isItemChanged() && CutoutEditor.getEditTarget(editor) != null) {
            // The target is swapped for its source before the command is built, so the command
            // receives the source's item.
            CutoutEditor.setEditTarget(editor, CutoutEditor.getEditTarget(editor).source);

            CutoutEditor.stickerController(editor).snapshot.background = backgroundMask;

            MenuItem tool = CutoutEditor.getSettings(editor).getTool();
            Layer baseLayer = CutoutEditor.layerManager(editor).findLayer(tool);
            // The layer found for the tool is assumed to be a BackgroundMask; any other type throws
            // ClassCastException.
            if (baseLayer != null) {
                ((BackgroundMask) baseLayer).saveSource();
                ((BackgroundMask) baseLayer).saveToCache();
            }

            // Every layer group is detached from its callback and its mask is saved to cache and
            // source before the command snapshots the state.
            for (Layer item : CutoutEditor.getEditorView(editor).getLayersList()) {
                if (item instanceof LayerGroup) {
                    LayerGroup group = (LayerGroup) item;
                    group.detachCallback();

                    BackgroundMask blur = group.getMaskLayer();
                    if (blur != null) {
                        blur.saveToCache();
                        blur.saveSource();
                    }
                }
            }

            // The command is built from the current controller, views, target item, tool and layer
            // manager, then executed through the controller before the panel refreshes.
            StickerCommand cmd = StickerCommand.create(CutoutEditor.stickerController(editor), editor.getContext(), CutoutEditor.getEditorView(editor), CutoutEditor.getPageView(editor), CutoutEditor.getEditTarget(editor).item, CutoutEditor.getSettings(editor).getTool(), CutoutEditor.layerManager(editor));
            CutoutEditor.stickerController(editor).execute(cmd);
            CutoutEditor.refreshPanel(editor);
        } else if (fromTemplate && CutoutEditor.getEditTarget(editor) != null) {
            CutoutEditor.resetSticker(editor);
        }

        // This cleanup runs on every branch, but unlike close it does not call resetState.
        CutoutEditor.endEdit(editor);
        CutoutEditor.getEditorView(editor).setDrawMode(0);
        CutoutEditor.setSession(editor, null);
    }

    @Override
    public void close() {
        // When a confirm is pending, close acts as onConfirm and returns, which skips the rollback
        // and resetState below.
        if (CutoutEditor.isConfirmPending(editor)) {
            onConfirm();
            return;
        }

        if (fromTemplate) {
            // Rebuild the base layer from the template source
            CutoutEditor.getEditorView(editor).resetLayers();
            CutoutEditor.stickerController(editor).snapshot = StickerState.create();
            CutoutEditor.restoreSnapshot(editor, new StickerSnapshot());
            CutoutEditor.getEditorView(editor).getStickerLayout().clearLayout();
            CutoutEditor.layerManager(editor).getBaseGroup().clearMask();
            CutoutEditor.getEditorView(editor).setBackgroundLayerMask(null);

            // The primary bitmap is used with its name. If it is null, the fallback bitmap is used
            // with the label, and both stay null when there is no template source.
            Bitmap bmp = null;
            String name = null;
            if (CutoutEditor.templateSource(editor) != null) {
                bmp = CutoutEditor.templateSource(editor).getBitmap();
                if (bmp == null) {
                    bmp = CutoutEditor.templateSource(editor).getFallbackBitmap();
                    name = CutoutEditor.templateSource(editor).label;
                } else {
                    name = CutoutEditor.templateSource(editor).name;
                }
            }

            // Without a bitmap, the layers stay cleared. Otherwise a new group is tagged with the
            // chosen name, and a mask padded by the group's padding is installed on the
            // controller.
            if (bmp != null) {
                LayerGroup group = CutoutEditor.layerManager(editor).createLayerGroup(CutoutEditor.getEditorView(editor), 1, bmp);
                group.getParams().tag = name;
                LayerMask mask = LayerMask.create(group, CutoutEditor.layerManager(editor).getGroupInfo(group).getPadding());
                CutoutEditor.stickerController(editor).setMask(mask);
            }

            CutoutEditor.setTempItem(editor, null);
            CutoutEditor.stickerController(editor).setCurrentItem(null);
            CutoutEditor.getMatrixHelper(editor).reset();
        } else {
            // Restores pendingItem and the show-time background, then reapplies the snapshot with
            // the controller's current layer masks.
            if (isItemChanged()) {
                // Roll back to the item and background the session started with
                if (CutoutEditor.getEditTarget(editor) != null) {
                    CutoutEditor.getEditTarget(editor).item = pendingItem;
                }

                StickerState snapshot = CutoutEditor.stickerController(editor).snapshot;
                snapshot.background = backgroundMask;

                List<LayerMask> layers = CutoutEditor.stickerController(editor).layerMasks;
                CutoutEditor.applyCommand(editor, snapshot, layers);
            }
        }

        CutoutEditor.endEdit(editor);
        CutoutEditor.getEditorView(editor).setDrawMode(0);
        CutoutEditor.resetState(editor);
        CutoutEditor.setSession(editor, null);
    }

    @Override
    public void onTabChanged(Tab tab) {
        editor.showTab(tab, 0);
    }

    /**
     * hasEdited wins outright. With no pendingItem, any edit target counts as a change. Otherwise
     * the keys are compared with TextUtils.equals, so a pending key "a" against a target with no
     * item compares null to "a" and reports a change, while a missing target reports none.
     */
    public final boolean isItemChanged() {
        if (hasEdited != false) return true;
        if (pendingItem == null) return CutoutEditor.getEditTarget(editor) != null;
        if (CutoutEditor.getEditTarget(editor) != null) {

            return !TextUtils.equals(CutoutEditor.getEditTarget(editor).item == null ? null : CutoutEditor.getEditTarget(editor).item.getKey(), pendingItem.getKey());
        }
        return false;
    }

    @Override
    public CutoutItem getSelectedItem() {
        // Calling this has a side effect: selectedItem is overwritten with whatever the
        // controller's onConfirm returns.
        CutoutItem one = CutoutEditor.stickerController(editor).onConfirm();
        selectedItem = one;
        return selectedItem;
    }

    @Override
    public void onItemSelected(CutoutItem item) {
        // Reselecting an item with the same key does nothing.
        boolean isSame = selectedItem != null && selectedItem.getKey().equals(item.getKey());
        if (isSame) return;

        // Erase items, or items whose key the policy does not allow, go straight to checkCutout.
        // Only on success do they mark the session edited, become selected, set erase mode and
        // update the base layer. refreshView is called right after the check is issued, outside
        // its callback.
        boolean needConfirm = !item.isErase() && AccountState.policy.isAllowed(item.getKey());
        if (!needConfirm) {
            CutoutEditor.checkCutout(editor, item, success -> {
                if (success) {
                    hasEdited = true;
                    selectedItem = item;
                    CutoutEditor.setEraseMode(editor, !item.isErase());
                    CutoutEditor.getSettings(editor).getBaseGroup().updateBaseLayer();
                }
            });
            CutoutEditor.refreshView(editor);
            return;
        }

        // Run a temporary cutout first; the callback finishes the selection
        tempItem = item;
        // tempItem is kept for the callback to finish the selection, and the cache key and temp
        // key are set before the cutout starts.
        CutoutEditor.setCacheKey(editor, item.getKey());
        CutoutEditor.setTempKey(editor, "temp_cutout");
        CutoutEditor.startCutout(editor, callback);
    }

}
