package obrenor;

/**
 * Once the effect panel has opened, applies the effect whose tag the panel was bound with.
 */
public class FilterCallback implements AccountState.ToolCallback {
    public final StickerEditCallback callback;

    public FilterCallback(StickerEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd() {
        String tag = StickerEditCallback.getPendingTag(callback);
        CutoutItem item = tag == null ? null : CutoutEditor.getItems(callback.editor).get(tag);
        if (item != null) {
            callback.onEffectApplied(item);
        }
    }
}
