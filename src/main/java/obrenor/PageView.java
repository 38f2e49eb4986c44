package obrenor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The view of a feed page presenter (the "mine" page, the saved page): messages, item updates,
 * loaded lists and load states. EventQueue and Defaults hold the default bodies, under the two
 * names the pages call them by.
 */
public interface PageView {
    void showMessage(String message, boolean success);

    /** opType 1 updates the item at position, any other value removes it. */
    void onItemUpdated(CutItem item, int position, int opType);

    void updateEmptyState(boolean success);

    /** append true adds to the list, false replaces it. */
    void onDataLoaded(List<CutItem> list, boolean append);

    /** TRUE: all loaded, FALSE: no data, null: failed with errorMsg. */
    void onLoadStateChanged(Boolean state, String errorMsg);

    RecyclerView getRecyclerView();

    default void onReload() {
    }

    default void onPageExit() {
        EventQueue.unregister(this);
    }

    default String getPageName() {
        return EventQueue.getPageName(this);
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showRemoveWatermarkDialog() {
    }

    final class EventQueue {
        private EventQueue() {
        }

        public static void unregister(PageView view) {
            EventBus.unregister(view);
        }

        public static String getPageName(PageView view) {
            return view.getClass().getSimpleName();
        }
    }

    final class Defaults {
        private Defaults() {
        }

        public static void dismissProgress(PageView view) {
            EventQueue.unregister(view);
        }

        public static String getSourceTag(PageView view) {
            return EventQueue.getPageName(view);
        }
    }
}
