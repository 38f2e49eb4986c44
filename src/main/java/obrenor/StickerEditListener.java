package obrenor;

/**
 * The sticker-effect page of the editor: shown and closed, a blend picked, the sticker discarded or
 * the edit finished, an effect applied, a panel bound, and the filter and tag it started with.
 */
public interface StickerEditListener {
    void close();

    void onShow();

    void onFilterSelected(BlendSettings filter);

    void onDiscard();

    void onEditFinished();

    void onEffectApplied(CutoutItem item);

    void onLayerBound(String tag, EditItem editItem);

    BlendSettings getFilterCopy();

    String getCurrentTag();
}
