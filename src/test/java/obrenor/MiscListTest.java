/*
 * Tests BaseListAdapter through a minimal String adapter that binds each item into a bare
 * TextView. While the footer is enabled, the adapter adds one footer row after the data, so counts
 * are data size plus one. The footer shows a text for each LoadState, calls the retry listener
 * when clicked in the error state, and spans the full grid width. LoadMoreScrollListener loads
 * more only until the state is COMPLETE. replaceData, hasData and setFooterEnabled keep the count
 * and footer position in step with the data.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscListTest {
    /**
     * Only the two item hooks are overridden, so footer rows and click and long-click handling
     * come from BaseListAdapter.
     */
    static final class Adapter extends BaseListAdapter<String> {
        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void bindItemViewHolder(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData(position));
        }
    }

    private static RecyclerView show(Adapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // A RecyclerView creates no child views until measured and laid out, so show() lays it out
        // once before returning.
        relayout(list);
        return list;
    }

    @Test
    public void itemsBindAndReportClicksByPosition() {
        Adapter adapter = new Adapter();
        adapter.setData(Arrays.asList("a", "b"));
        List<Integer> clicks = new ArrayList<>();
        adapter.setItemClickListener((view, position) -> {
            clicks.add(position);
            return Unit.INSTANCE;
        });
        // Returning true only for position 0 means just the first row's long click is consumed.
        adapter.setLongClickListener((view, position) -> position == 0);
        RecyclerView list = show(adapter);

        // Two items plus the footer give three children.
        assertEquals(3, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicks);
        assertTrue(list.getChildAt(0).performLongClick());
        // The second row's long click is not consumed, because its listener returned false.
        assertEquals(false, list.getChildAt(1).performLongClick());
    }

    @Test
    public void footerShowsEachStateAndRetriesAfterError() {
        Adapter adapter = new Adapter();
        adapter.setData(Arrays.asList("a"));
        int[] retries = {0};
        adapter.setRetryListener(() -> {
            retries[0]++;
            return Unit.INSTANCE;
        });
        RecyclerView list = show(adapter);
        View footer = null;
        // The expected string resource names run parallel to the states array and are looked up by
        // name at run time, with NONE showing the loading text.
        String[] expected = {"load_more_loading", "load_more_complete", "load_more_no_data", "load_more_net_error"};
        LoadState[] states = {LoadState.NONE, LoadState.COMPLETE, LoadState.NO_DATA, LoadState.NET_ERROR};
        for (int i = 0; i < states.length; i++) {
            adapter.setLoadState(states[i]);
            // The list is laid out again after each state change so the footer child is rebound
            // with the new state.
            relayout(list);
            // With one data item, the footer is child 1.
            footer = list.getChildAt(1);
            TextView text = footer.findViewById(R.id.footer_text);
            int id = list.getResources().getIdentifier(expected[i], "string", list.getContext().getPackageName());
            assertEquals(list.getResources().getString(id), text.getText().toString());
        }
        // The loop ends on NET_ERROR, and in that state the progress view is hidden.
        assertEquals(View.GONE, footer.findViewById(R.id.footer_progress).getVisibility());
        // Clicking the footer in the NET_ERROR state reaches the retry listener once.
        footer.performClick();
        assertEquals(1, retries[0]);

        RecyclerView gridList = new RecyclerView(list.getContext());
        GridLayoutManager grid = new GridLayoutManager(list.getContext(), 3);
        gridList.setLayoutManager(grid);
        gridList.setAdapter(adapter);
        // In a three-column grid, the data row at position 0 takes one span and the footer at
        // position 1 takes all three.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(1));
    }

    private static void relayout(RecyclerView list) {
        // EXACTLY specs fix the list at 480x800, so each relayout gets the same size, enough for
        // the few rows used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void scrollStopWithFooterInViewLoadsMoreOnlyWhileMoreMayCome() {
        Adapter adapter = new Adapter();
        adapter.setData(Arrays.asList("a"));
        int[] loads = {0};
        adapter.setLoadMoreListener(() -> {
            loads[0]++;
            return Unit.INSTANCE;
        });
        RecyclerView list = show(adapter);
        LoadMoreScrollListener listener = new LoadMoreScrollListener(adapter);
        // After layout the footer is in view, so the idle scroll state calls the load-more
        // listener once while the adapter is still in its initial state.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        adapter.setLoadState(LoadState.COMPLETE);
        // Once the state is COMPLETE, the same idle event no longer calls the listener.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }

    @Test
    public void replaceDataAndHasDataFollowTheList() {
        Adapter adapter = new Adapter();
        assertEquals(false, adapter.hasData());
        // Two items plus the footer row give three.
        adapter.replaceData(Arrays.asList("x", "y"), false);
        assertTrue(adapter.hasData());
        assertEquals(3, adapter.getItemCount());
        RecyclerView list = show(adapter);
        adapter.replaceData(Arrays.asList("z"), true);
        relayout(list);
        assertEquals("z", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // After replacing the data with one item, the footer moves to position 1.
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof FooterViewHolder);
        adapter.replaceData(Arrays.asList("u", "v"), true);
        relayout(list);
        // Two items push the footer to position 2.
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof FooterViewHolder);
        adapter.setFooterEnabled(false);
        // With the footer off, the count drops to the bare data size.
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
    }
}
