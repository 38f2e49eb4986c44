/*
 * Shows page table items as a grid in which each cell is a vertical pair of text views built in
 * code: the item's label, then its value. The showLabel and showValue flags hide either view. The
 * grid layout manager is installed on attach only when the list has none, so a manager the caller
 * set takes priority. submit hands the data to the base adapter first and then reports how many
 * items it now holds.
 */
package obrenor;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Page list inside the "mine" header: a grid of page entries (label and value); each submit
 * reports the new count.
 */
public class PanelAdapter extends BasePageAdapter<PageItem, PanelAdapter.PageHolder> {
    public final CutCallback callback;
    public final boolean showLabel;
    public final boolean showValue;
    public final FragmentManager fragmentManager;
    /**
     * spanCount and orientation are used only when this adapter creates the grid itself.
     */
    public final int spanCount;
    public final int orientation;
    /**
     * May be null; when set, it is given the item count after every submit.
     */
    public final Function1<Integer, Unit> countCallback;

    public PanelAdapter(CutCallback callback, boolean showLabel, boolean showValue,
            FragmentManager fragmentManager, int spanCount, int orientation,
            Function1<Integer, Unit> countCallback) {
        this.callback = callback;
        this.showLabel = showLabel;
        this.showValue = showValue;
        this.fragmentManager = fragmentManager;
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.countCallback = countCallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A layout manager that is already set is kept, and then spanCount and orientation have no
        // effect.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, false));
        }
    }

    @Override
    public void submit(List<? extends PageItem> data) {
        super.submit(data);
        if (countCallback != null) {
            // The count is read after super.submit, so it is the size of the list the base adapter
            // now holds.
            countCallback.invoke(items.size());
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageHolder(layout);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        PageItem item = items.get(position);
        holder.labelView.setText(item.label);
        // GONE rather than INVISIBLE, so a hidden label takes no space in the cell.
        holder.labelView.setVisibility(showLabel ? TextView.VISIBLE : TextView.GONE);
        holder.valueView.setText(item.value);
        holder.valueView.setVisibility(showValue ? TextView.VISIBLE : TextView.GONE);
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;
        public final TextView valueView;

        /**
         * The two views are added once here, label above value, and are reused on every bind.
         */
        public PageHolder(LinearLayout itemView) {
            super(itemView);
            labelView = new TextView(itemView.getContext());
            valueView = new TextView(itemView.getContext());
            itemView.addView(labelView);
            itemView.addView(valueView);
        }
    }
}
