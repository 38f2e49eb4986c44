/*
 * Requests more items at most once each time a scroll comes to rest. It reads the adapter's load
 * state and listener at that moment.
 */
package obrenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Asks the adapter's loadMoreListener for more when a scroll stops with the footer in view. */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final BaseListAdapter<?> adapter;

    public LoadMoreScrollListener(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        // The last child on screen is the footer only when its adapter position is the adapter's
        // last one, so with 21 items that is position 20. Loads run only in state NONE, so
        // COMPLETE, NO_DATA and NET_ERROR stop further requests.
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        Function0<Unit> loadMore = adapter.getLoadMoreListener();
        if (recyclerView.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && adapter.getLoadState() == LoadState.NONE && loadMore != null) {
            loadMore.invoke();
        }
    }
}
