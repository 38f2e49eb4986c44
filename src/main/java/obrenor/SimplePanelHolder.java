/*
 * Binds the plain header's page grid. The constructor finds the grid and the state view, gives the
 * grid its own PanelAdapter, and sends the state view's reload taps to the callback. bindItems
 * then submits the pages and shows or hides each view.
 */
package obrenor;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;

import java.util.List;

/**
 * Plain "mine" header (layout iz): only the page grid, with the empty state when there is nothing.
 */
public class SimplePanelHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final RecyclerView recyclerView;
    public final StateView stateView;
    public final PanelAdapter innerAdapter;

    public SimplePanelHolder(View itemView, CutCallback callback, FragmentManager fragmentManager) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.ajt);
        stateView = itemView.findViewById(R.id.n9);
        innerAdapter = new PanelAdapter(callback, true, true, fragmentManager, 2, 1, null);
        recyclerView.setAdapter(innerAdapter);
        stateView.setReloadOnclickListener(new ReloadListener(callback));
    }

    public void bindItems(List<PageItem> data, boolean singleItem, int selectedIndex) {
        innerAdapter.submit(data);
        recyclerView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty state follows singleItem alone, not the data. An empty list with singleItem
        // false therefore shows neither the grid nor the empty state, and data itself must be
        // non-null.
        if (singleItem) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setLayoutState(StateView.LayoutState.EMPTY);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }
}
