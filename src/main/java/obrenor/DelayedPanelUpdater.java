/*
 * When an animation ends, outside the trial it logs the picker item's preview task and highlights
 * that item. After 200 ms it refreshes the picker's state, but only if that state is a
 * PreviewPanel.
 */
package obrenor;

class DelayedPanelUpdater implements AccountState.ToolCallback {
    final ItemPicker picker;

    DelayedPanelUpdater(ItemPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onAnimationEnd() {
        if (ItemPicker.getItem(picker) != null && !FeatureFlags2.isTrialActive()) {
            Tracker.log(ItemPicker.getItem(picker).getPreviewTask());
            ItemPicker.getItem(picker).setHighlighted(true);
        }
        CutoutEditor.getHandler(picker.editor).postDelayed(() -> {
            if (ItemPicker.getState(picker) instanceof PreviewPanel) {
                ((PreviewPanel) ItemPicker.getState(picker)).refresh();
            }
        }, 200);
    }
}
