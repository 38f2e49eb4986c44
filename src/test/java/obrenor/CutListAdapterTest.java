/*
 * Builds a CutListAdapter inside a two-column staggered RecyclerView and checks view types,
 * holders, header page data, ad removal and item replacement. Data enters through setData and
 * setPageData, and each is followed by a layout pass so that holders exist to look up. The remove
 * callback and the text click listener report back into local variables.
 */
package obrenor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutListAdapterTest {

    /**
     * Gives each cutout a tag and an upper-cased title; the tag is what clicks and findItemByTag
     * report.
     */
    private static CutoutItem cutout(String tag) {
        CutoutItem item = new CutoutItem();
        item.tag = tag;
        item.title = tag.toUpperCase();
        return item;
    }

    /**
     * A fixed 1080 x 6000 pass is tall enough for every row to be bound, so
     * findViewHolderForAdapterPosition finds each one.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    @Test
    public void mineListShowsHeaderSectionsCellsAndAdsAndRemovesOnlyAds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        activity.setContentView(rv);
        List<Integer> removed = new ArrayList<>();
        // The lambda receives the ad's slot id when that ad's close button is tapped.
        CutListAdapter adapter = new CutListAdapter(new CutCallback(), activity.getSupportFragmentManager(), slot -> {
            removed.add(slot);
            return Unit.INSTANCE;
        });
        String[] tapped = {null};
        adapter.setTextClickListener(tag -> {
            tapped[0] = tag;
            return Unit.INSTANCE;
        });
        rv.setAdapter(adapter);
        CutoutItem text = cutout("b");
        adapter.setData(Arrays.asList(new CutItem(4096, null), new CutItem(1, new SectionItem()),
                new CutItem(5, cutout("a")), new CutItem(768, new AdSlot(41, null)), new CutItem(2, text)));
        layout(rv);

        // Each CutItem's first constructor argument becomes its view type. Position 5 lies past
        // the five data items and still reports Integer.MAX_VALUE.
        assertEquals(Arrays.asList(4096, 1, 5, 768, 2, Integer.MAX_VALUE), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3),
                adapter.getItemViewType(4), adapter.getItemViewType(5)));
        // Type 4096 binds the header panel, type 5 a cutout cell whose click reports its tag, and
        // type 2 a text cell.
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof CutListAdapter.PanelHolder);
        RecyclerView.ViewHolder cell = rv.findViewHolderForAdapterPosition(2);
        assertTrue(cell instanceof CutoutHolder);
        cell.itemView.performClick();
        assertEquals("a", tapped[0]);
        assertTrue(rv.findViewHolderForAdapterPosition(4) instanceof CutoutTextHolder);
        assertSame(text, adapter.findItemByTag("b"));

        List<PageItem> pages = Arrays.asList(new PageItem(), new PageItem(), new PageItem());
        // Three pages fill the header: its count text reads 3, the awv view becomes visible, and
        // the inner list gets three rows.
        adapter.setPageData(pages, pages.size());
        layout(rv);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", ((TextView) header.findViewById(R.id.ayx)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.awv).getVisibility());
        assertEquals(3, ((RecyclerView) header.findViewById(R.id.ajt)).getAdapter().getItemCount());

        // Position 2 holds a cutout rather than an ad, so removeItem leaves all five entries in
        // place.
        adapter.removeItem(2);
        assertEquals(5, adapter.getDataList().size());
        // Position 3 is the ad with slot 41. Its close button both reports 41 and drops the row,
        // which leaves four entries.
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cut_ad_close).performClick();
        assertEquals(Arrays.asList(41), removed);
        assertEquals(4, adapter.getDataList().size());

        List<String> notified = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                notified.add("inserted " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notified.add("changed " + start);
            }
        });
        // Putting an ad at index 3 inserts a row and signals an insertion. Putting a cutout at the
        // same index replaces what is there and signals a change, so the list ends at five entries
        // with cutout c at index 3.
        adapter.putItemAt(new CutItem(768, new AdSlot(42, null)), 3);
        adapter.putItemAt(new CutItem(5, cutout("c")), 3);
        assertEquals(Arrays.asList("inserted 3", "changed 3"), notified);
        assertEquals(5, adapter.getDataList().size());
        assertEquals("c", ((CutoutItem) adapter.getData(3).getData()).getTag());
    }
}
