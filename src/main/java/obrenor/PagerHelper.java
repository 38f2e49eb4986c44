package obrenor;

/**
 * Tells the editor which page of its pager is selected.
 */
public final class PagerHelper {
    private PagerHelper() {
    }

    public static void notifyPageSelected(CutoutEditListener listener, int position) {
        listener.activity.pageIndex = position;
    }
}
