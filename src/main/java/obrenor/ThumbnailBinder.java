/*
 * Binds ThumbnailEntry items from a source with options, and sets each item's selection.
 */
package obrenor;

public interface ThumbnailBinder
    extends Bindable<ThumbnailEntry> {
    void bindItem(final BindSource source, final BindOptions options);
    void setSelected(final ThumbnailEntry item, final boolean selected);
}
