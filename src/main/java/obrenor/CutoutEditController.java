/*
 * Drives a cutout edit session for the editor. onShow opens the presenter and resets the lock
 * check; after that, selectCutout and setScale apply a cutout at a scale, or trySelectCutout picks
 * a layer item, and each choice clears the other so at most one is pending. loadCurrentItem
 * restores that choice from the stored FilterData, apply packs it into a new FilterData for the
 * presenter, and close cancels. Both apply and close report a tab name taken from the tool item
 * id, then clear busy state, re-enable tabs and reset draw mode. switchTab records a mode and item
 * and posts previewTask, which later shows or hides that tab.
 */
package obrenor;

import com.oneandroid.cuthorcts.R;

public class CutoutEditController implements CutoutEditPanel {
    private final CutoutEditor editor;
    private EditItem selectedItem;
    private int mode = -1;
    private CutoutInfo selectedCutout;
    private LayerItem pendingItem;
    private String label;
    /**
     * loadCurrentItem puts this back to 0.7 each time, and setScale divides its integer by 100, so
     * 70 gives 0.7.
     */
    private float scale = 0.7f;
    // 0 = not checked yet, 1 = layer items allowed, -1 = refused for the handled layer
    private int lockState = 0;
    /**
     * Posted by switchTab, so it reads the mode, selectedItem and label set there.
     */
    private AccountState.ToolCallback previewTask = new AccountState.ToolCallback() {
        @Override
        public void onAnimationEnd() {
            if (label != null && !FeatureFlags2.isTrialActive())
                Tracker.log(String.valueOf(label));
            if (selectedItem instanceof ModeTab) {
                CutoutEditor.getHandler(editor).postDelayed(() -> {
                    // Checked again because selectedItem may be replaced during the 200 ms delay;
                    // mode 0 shows the tab, mode 1 hides it, and any other mode does nothing.
                    if (!(selectedItem instanceof ModeTab))
                        return;
                    if (mode == 0) {
                        ((ModeTab) selectedItem).showTab();
                    } else if (mode == 1) {
                        ((ModeTab) selectedItem).hideTab();
                    }
                }, 200);
            }
        }
    };

    public CutoutEditController(CutoutEditor editor) {
        this.editor = editor;
    }

    @Override
    public void openEditor() {
        Navigator2.open(this);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void close() {
        ToolItem toolItem = CutoutEditor.getToolItem(editor);
        String tabName;
        // Id 21100 is reported as "all", 21101 as "background", and any other id uses the name of
        // the layer being handled.
        if (toolItem.id == 21100) {
            tabName = "all";
        } else if (toolItem.id == 21101) {
            tabName = "background";
        } else {
            Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
            tabName = CutoutEditor.layerName(editor, layer);
        }
        // "0" is reported when no cutout is selected, even if a layer item is pending.
        String itemName = selectedCutout != null ? selectedCutout.id : "0";
        CutoutEditor.trackEvent(editor, "cutout_edit_function", tabName,
                "tab_filter", itemName, "cancel");
        CutoutEditor.getEditorView(editor).updateLayer(CutoutEditor.getToolState(editor), toolItem, 3);
        selectedCutout = null;
        pendingItem = null;
        CutoutEditor.setBusy(editor, false);
        CutoutEditor.setTabsEnabled(editor, true);
        CutoutEditor.getEditorView(editor).setDrawMode(0);
        CutoutEditor.onEditFinished(editor);
    }

    @Override
    public void onShow() {
        // A reset here makes trySelectCutout check the handled layer's transform again for this
        // shown session.
        lockState = 0;
        CutoutEditor.getPresenter(editor).open(CutoutEditor.getToolItem(editor),
                CutoutEditor.getEditorView(editor),
                CutoutEditor.getSurface(editor),
                CutoutEditor.getToolState(editor));
        CutoutEditor.getPresenter(editor).reset();
        CutoutEditor.getToolState(editor).select(CutoutEditor.getToolItem(editor));
    }

    @Override
    public void selectCutout(CutoutInfo info) {
        // A null or same-instance cutout returns early without setting busy state; once set here,
        // busy is cleared only by close or by apply's callback.
        if (info == null || selectedCutout == info)
            return;
        CutoutEditor.setBusy(editor, true);
        selectedCutout = info;
        Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
        ToolItem toolItem = CutoutEditor.getToolItem(editor);
        CutoutEditor.getEditorView(editor).applyCutout(layer, info, scale, toolItem);
        // A cutout and a layer item never stay selected together.
        pendingItem = null;
    }

    @Override
    public void apply() {
        String tabName;
        int code = CutoutEditor.getToolItem(editor).id;
        if (code == 21100) {
            tabName = "all";
        } else if (code == 21101) {
            tabName = "background";
        } else {
            Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
            tabName = CutoutEditor.layerName(editor, layer);
        }
        // The id stays 0 when nothing is chosen. Source 0 means a cutout (its value plus the
        // scale) and source 1 means a layer item (its kind); a cutout with value 5 at scale 0.7
        // gives source 0, id 5, scale 0.7.
        FilterData result = new FilterData();
        String itemName = "0";
        result.id = 0;
        if (selectedCutout != null) {
            itemName = selectedCutout.id;
            result.source = 0;
            result.id = selectedCutout.value;
            result.scale = this.scale;
        } else if (pendingItem != null) {
            itemName = pendingItem.name;
            result.source = 1;
            result.id = pendingItem.kind;
        }
        CutoutEditor.trackEvent(editor, "cutout_edit_function", tabName,
                "tab_filter", itemName, "apply");
        ToolItem toolItem = CutoutEditor.getToolItem(editor);
        if (toolItem != null) {
            int toolCode = toolItem.id;
            // Only the "all" and "background" tools store the result as the shared pending
            // selection.
            if (toolCode == 21101 || toolCode == 21100) {
                CutoutEditor.getShared(editor).pendingSelection = result;
            }
        }
        // The selections stay set until the presenter runs this completion callback.
        CutoutEditor.getPresenter(editor).applyEdit(CutoutEditor.getTargetLayer(editor),
                CutoutEditor.getLayerData(editor).getId(), result,
                CutoutEditor.getSettings(editor).mode, () -> {
                    selectedCutout = null;
                    pendingItem = null;
                    CutoutEditor.setBusy(editor, false);
                    CutoutEditor.clearPanels(editor);
                    CutoutEditor.setTabsEnabled(editor, true);
                    CutoutEditor.getEditorView(editor).setDrawMode(0);
                    CutoutEditor.onEditFinished(editor);
                });
    }

    @Override
    public FilterData loadCurrentItem() {
        scale = 0.7f;
        FilterData result = null;
        // 21101 reads the background layer element and 21102 reads the background mask; any other
        // id reads the handled layer. A null layer leaves result null and the fields untouched.
        switch (CutoutEditor.getToolItem(editor).id) {
            case 21101: {
                result = CutoutEditor.getEditorView(editor).getBackgroundLayerElement().selectedItem;
                break;
            }
            case 21102: {
                Layer maskLayer = CutoutEditor.getEditorView(editor).getBackgroundLayerMask();
                if (maskLayer != null) {
                    result = maskLayer.getInfo().selectedItem;
                }
                break;
            }
            default: {
                Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
                if (layer != null) {
                    result = layer.getInfo().selectedItem;
                }
                break;
            }
        }
        if (result != null) {
            // For source 0 the cutout is looked up by id in the table; for any other source a
            // layer item is rebuilt from the id.
            if (result.source == 0) {
                selectedCutout = EditLayerUtils.table.findCutout(result.id);
                this.scale = result.scale;
            } else {
                pendingItem = ResourceHelper.createItem(CutoutEditor.getContext(editor), result.id);
            }
        }
        return result;
    }

    @Override
    public boolean trySelectCutout(LayerItem item) {
        // Returns false for a null item or the same instance, without setting busy state.
        if (item == null || pendingItem == item)
            return false;
        CutoutEditor.setBusy(editor, true);
        Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
        // The transform is checked only while lockState is 0; a null layer keeps it at 0, so the
        // check runs again on the next call.
        if (lockState == 0 && layer != null) {
            lockState = ExifUtils.needsRotation(layer.getTransform()) ? -1 : 1;
        }
        // A refused layer shows a toast, clears busy and keeps the previous pendingItem.
        if (lockState == -1) {
            ToastUtil.show(CutoutEditor.getContext(editor),
                    R.string.yp);
            CutoutEditor.setBusy(editor, false);
            return false;
        }
        pendingItem = item;
        ToolItem toolItem = CutoutEditor.getToolItem(editor);
        CutoutEditor.getEditorView(editor).selectItem(layer, item, toolItem);
        selectedCutout = null;
        return true;
    }

    @Override
    public void switchTab(int newMode, String label, EditItem item) {
        // A null label or item is ignored and leaves mode unchanged.
        if (label == null || item == null)
            return;
        CutoutEditor.setLabel(editor, label);
        // The click is logged for the mode being left, before it is overwritten; switching from 0
        // to 1 logs "filter_cutout".
        if (mode == 0) {
            CutoutEditor.logClick(editor, "filter_cutout");
        } else if (mode == 1) {
            CutoutEditor.logClick(editor, "cartoon_cutout");
        }
        mode = newMode;
        selectedItem = item;
        this.label = label;
        CutoutEditor.postPreview(editor, previewTask);
    }

    @Override
    public void setScale(int value) {
        // The current cutout is reapplied at the new scale, and selectedCutout may be null here.
        scale = value / 100.0f;
        Layer layer = CutoutEditor.getEditorView(editor).getHandingLayer();
        ToolItem toolItem = CutoutEditor.getToolItem(editor);
        CutoutEditor.getEditorView(editor).applyCutout(layer, selectedCutout, scale, toolItem);
    }
}
