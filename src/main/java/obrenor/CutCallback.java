package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the home tabs' "mine" page (PurchaseRecordFragment): loads the header's page list
 * and the feed below it, and answers the header's buttons. This build has no source for either
 * list, so both load empty and the page shows its empty state.
 */
public class CutCallback extends BaseActivityPresenter {
    public final List<PageItem> pages = new ArrayList<>();
    public final List<CutItem> items = new ArrayList<>();
    public CutoutItem selectedItem;

    public PageView getPageView() {
        Object view = getView();
        return view instanceof PageView ? (PageView) view : null;
    }

    /** Loads the header's page list into listener. */
    public void loadData(DataListener<PageItem> listener) {
        listener.onLoading();
        listener.onSuccess(new ArrayList<>(pages));
    }

    /** Loads the feed: append adds the next part, otherwise the list is replaced. */
    public void refresh(boolean append) {
        PageView view = getPageView();
        if (view == null) {
            return;
        }
        view.onDataLoaded(new ArrayList<>(items), append);
        view.onLoadStateChanged(items.isEmpty() ? Boolean.FALSE : Boolean.TRUE, null);
    }

    public static void refresh$default(CutCallback callback, boolean append, int mask, Object marker) {
        callback.refresh((mask & 1) != 0 ? false : append);
    }

    public void retry() {
        refresh(false);
    }

    public void onItemSelected(CutoutItem item) {
        selectedItem = item;
    }

    /** The header's dismiss and close buttons: the page keeps no state for them. */
    public void onDismiss() {
    }

    public void close() {
    }
}
