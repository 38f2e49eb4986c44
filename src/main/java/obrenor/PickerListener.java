package obrenor;

/**
 * What the editor's item picker reports: an item to add, the item and panel bound, close and
 * reset, the paint mode, and the progress of the item being applied.
 */
public interface PickerListener {
    void addItem(CutoutItem item);

    void bind(CutoutItem item, ItemState state);

    void close();

    void reset();

    void setMode(int paintMode);

    void onIndexChanged(int index);

    void onProgress(int progress, float quality, int paintMode);
}
