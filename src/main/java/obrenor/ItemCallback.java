/*
 * Completes selection of the ItemHandler's temporary item once a confirmation arrives. It runs the
 * editor's cutout check on that item, and on success it shows the item in the overlay if one
 * exists, makes it the handler's selection and sets it as the sticker controller's current item.
 * In cutout mode the item is made visible first. Otherwise, when no trial is active, its key is
 * tracked and the item is locked before the check. Nothing happens when there is no temporary
 * item.
 */
package obrenor;

public class ItemCallback implements AccountState.Callback {

    public final ItemHandler handler;

    public ItemCallback(ItemHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        if (CutoutEditor.isCutoutMode(handler.editor)) {
            if (ItemHandler.getTempItem(handler) != null) {
                ItemHandler.getTempItem(handler).setVisible(true);
                CutoutEditor.checkCutout(handler.editor, ItemHandler.getTempItem(handler), success -> {
                    if (success) {
                        if (CutoutEditor.getOverlay(handler.editor) != null) {
                            CutoutEditor.getOverlay(handler.editor).setVisible(ItemHandler.getTempItem(handler));
                        }
                        ItemHandler.setSelectedItem(handler, ItemHandler.getTempItem(handler));
                        CutoutEditor.stickerController(handler.editor).setCurrentItem(ItemHandler.getTempItem(handler));
                    }
                });
                CutoutEditor.refreshView(handler.editor);
            }
        } else if (ItemHandler.getTempItem(handler) != null) {
            // Both branches refresh the view immediately after issuing the check instead of
            // waiting for its result.
            if (!FeatureFlags2.isTrialActive()) {
                Tracker.track(ItemHandler.getTempItem(handler).getKey());
                ItemHandler.getTempItem(handler).setLocked(true);
            }

            CutoutEditor.checkCutout(handler.editor, ItemHandler.getTempItem(handler), success -> {
                if (success) {
                    if (CutoutEditor.getOverlay(handler.editor) != null) {
                        CutoutEditor.getOverlay(handler.editor).setVisible(ItemHandler.getTempItem(handler));
                    }
                    ItemHandler.setSelectedItem(handler, ItemHandler.getTempItem(handler));
                    CutoutEditor.stickerController(handler.editor).setCurrentItem(ItemHandler.getTempItem(handler));
                }
            });
            CutoutEditor.refreshView(handler.editor);
        }
    }

}
