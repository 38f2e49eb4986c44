/*
 * Builds two kinds of rows from CutItems on a staggered grid. A header row spans both columns and
 * shows the saved picture plus a remove-watermark button wired to the fragment; feed rows show a
 * SavedPageItem's title and thumbnail. Row types other than the base adapter's type 1 are left to
 * the base class. For type 1 rows the CutItem's own type picks the layout, and taps on feed rows
 * report the holder's current position through onItemClick.
 */
package obrenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oneandroid.cuthorcts.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The saved page's list: the saved picture as a full-width header row, then the feed materials in
 * two columns, with the load-more footer of BaseListAdapter.
 */
public class SavedPageAdapter extends BaseListAdapter<CutItem> {
    /**
     * The fragment is read at bind time for its cache file path, and it receives the
     * remove-watermark tap.
     */
    public final SavedPageFragment presenter;
    public final Function1<? super Integer, Unit> onItemClick;
    public Function0<Unit> emptyAction;
    public Function0<Unit> errorAction;

    public SavedPageAdapter(SavedPageFragment presenter, Function1<? super Integer, Unit> onItemClick) {
        this.presenter = presenter;
        this.onItemClick = onItemClick;
    }

    /** What a tap on the empty state runs. */
    public void 设置空态(Function0<Unit> action) {
        this.emptyAction = action;
        setLoadMoreListener(action);
    }

    /** What a tap on the error state runs. */
    public void 设置错误态(Function0<Unit> action) {
        this.errorAction = action;
        setRetryListener(action);
    }

    public void updateData(List<CutItem> list) {
        setDataAndNotify(list);
    }

    public void updateItem(CutItem item, int position) {
        // position must index the current data list; only that one row is rebound.
        getDataList().set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(CutItem item, int position) {
        // The item argument is not used; only position decides what is removed.
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Type 1 is the base adapter's item row; any other base type, such as the footer, passes
        // through unchanged.
        if (type != 1) {
            return type;
        }
        CutItem item = getData(position);
        // A missing item falls back to the feed layout.
        return item == null ? SavedPageFragment.TYPE_FEED : item.getType();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SavedPageFragment.TYPE_HEADER) {
            View view = getLayoutInflater(parent.getContext()).inflate(R.layout.vip_saved_header, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the header cover both grid columns instead of a single cell.
            params.setFullSpan(true);
            view.setLayoutParams(params);
            return new BaseRecyclerAdapter.BaseViewHolder(view);
        }
        View view = getLayoutInflater(parent.getContext()).inflate(R.layout.vip_saved_feed_item, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        CutItem item = getData(position);
        if (item == null) {
            return;
        }
        if (item.getType() == SavedPageFragment.TYPE_HEADER) {
            ImageView image = holder.itemView.findViewById(R.id.vip_saved_image);
            Object path = item.getData();
            if (path != null && !path.toString().isEmpty()) {
                // Disk caching is off for the header image, so a file rewritten at the same path
                // is read again rather than taken from Glide's disk cache.
                Glide.with(image).load(path.toString()).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
            }
            View remove = holder.itemView.findViewById(R.id.vip_remove_watermark);
            // The button shows only when the fragment has a non-empty cache file path.
            remove.setVisibility(presenter.cacheFilePath.isEmpty() ? View.GONE : View.VISIBLE);
            remove.setOnClickListener(v -> presenter.onRemoveWatermarkClick());
            return;
        }
        Object data = item.getData();
        if (data instanceof SavedPageItem) {
            SavedPageItem feedItem = (SavedPageItem) data;
            TextView title = holder.itemView.findViewById(R.id.vip_feed_title);
            title.setText(feedItem.getTitle());
            ImageView thumb = holder.itemView.findViewById(R.id.vip_feed_thumb);
            if (feedItem.getThumb() != null) {
                Glide.with(thumb).load(feedItem.getThumb()).into(thumb);
            }
        }
        // The position is read when tapped, not when bound, so it stays correct after rows above
        // are removed. It is NO_POSITION (-1) for a holder that is no longer bound.
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(holder.getBindingAdapterPosition()));
    }
}
