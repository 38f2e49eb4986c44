package obrenor;

/**
 * A page of the editor driven by a pager of items: closed, confirmed or started by the editor, told
 * of the item and panel picked, of the pager's scrolling and of taps on items.
 */
public interface EditListener {
    void close();

    void onConfirm();

    void onStartEdit();

    void onItemSelected(CutoutItem item, ItemState layer);

    void onPageScrolled(int position, float percent, int pixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void onItemClicked(CutoutItem item, int state, int flags);
}
