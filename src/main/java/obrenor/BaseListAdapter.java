/*
 * Extends a base list adapter with one optional footer row after the data items. The footer shows
 * the current load state through a FooterViewHolder. The footer is marked by the view type
 * Integer.MAX_VALUE and every other position reports type 1, so view creation and binding check
 * for that value before falling back to the superclass. Attaching to a RecyclerView registers a
 * LoadMoreScrollListener built with this adapter and makes the footer span a whole row in grids.
 */
package obrenor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Read by the footer on each bind; change it through setLoadState so that the footer row is
     * redrawn.
     */
    public LoadState loadState = LoadState.NONE;//加载状态
    public Function0<Unit> loadMoreListener;//加载更多回调
    public Function0<Unit> retryListener;//重试回调
    public boolean footerEnabled = true;

    //底部加载更多
    @Override
    public int getItemCount() {
        // With 10 items and the footer on, this returns 11 and position 10 is the footer.
        return super.getItemCount() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the final position, so getItemCount() - 1 identifies it; with the
        // footer off, every position is type 1.
        if (footerEnabled && position == getItemCount() - 1) {
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        //网格底部加载更多占满一行
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == Integer.MAX_VALUE ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    //1. 数据更新（直接替换）
    public void replaceData(@NotNull List<? extends T> data, boolean isPartialChange) {
        // The old size is read before clearing because the partial path needs it to work out the
        // changed, inserted and removed ranges.
        int oldSize = getDataList().size();
        getDataList().clear();
        getDataList().addAll(data);

        // For example, 5 old and 8 new items notify positions 0–4 as changed and 3 inserted from
        // position 5; 8 old and 5 new items notify 0–4 as changed and 3 removed from position 5.
        if (isPartialChange) {
            // 局部更新
            notifyItemRangeChanged(0, Math.min(oldSize, data.size()));
            if (data.size() > oldSize) {
                notifyItemRangeInserted(oldSize, data.size() - oldSize);
            } else if (data.size() < oldSize) {
                notifyItemRangeRemoved(data.size(), oldSize - data.size());
            }
        } else {
            // 整体重置
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == Integer.MAX_VALUE) {
            View view = getLayoutInflater(parent.getContext()).inflate(R.layout.loading_footer, parent, false);
            //网格底部加载更多特殊处理
            if ((getRecyclerView() != null && getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) ||
                    (getRecyclerView() != null && getRecyclerView().getLayoutManager() instanceof GridLayoutManager)) {
                StaggeredGridLayoutManager.LayoutParams params =
                        new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                params.setFullSpan(true);
                view.setLayoutParams(params);
            }
            holder = new FooterViewHolder(view, this);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    public final void setLoadState(@NotNull LoadState value) {
        if (loadState != value) {
            loadState = value;
            // Only the last position is notified, which is the footer row while footerEnabled is
            // true.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public final Function0<Unit> getLoadMoreListener() {
        return loadMoreListener;
    }

    public final void setLoadMoreListener(Function0<Unit> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public final boolean hasData() {
        return !getDataList().isEmpty();
    }

    public final Function0<Unit> getRetryListener() {
        return retryListener;
    }

    public final void setRetryListener(Function0<Unit> retryListener) {
        this.retryListener = retryListener;
    }

    //追加数据
    public final void appendData(@NotNull List<? extends T> data) {
        getDataList().addAll(data);
        // A full refresh is sent rather than a range insert, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public final LoadState getLoadState() {
        return loadState;
    }

    public final void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public final boolean isFooterEnabled() {
        return footerEnabled;
    }
}
