/*
 * Checks NativeAdAdapter against a small feed adapter that owns the item list. NativeAdAdapter
 * chooses where an ad goes. Its listener inserts the AdItem into that list and notifies the feed,
 * and the feed hands ad rows back to NativeAdAdapter to create their views. The first test loads
 * an ad through AdTestSupport and lays out a real RecyclerView to reach the bound row. The second
 * test fills the slot map directly and uses no views. JUnit builds a new instance for each test,
 * so items, ads and clicked start fresh every time.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {
    /**
     * Six text rows, a to f. The list must be mutable because the ad listener and insertAds add
     * AdItem entries to it, which pushes later text rows down by one.
     */
    private final List<Object> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f"));
    private final NativeAdAdapter ads = new NativeAdAdapter();
    /**
     * Holds the adapter position that an ad row's click callback reports; -1 means no ad row was
     * clicked.
     */
    private int clicked = -1;

    /** A feed page as the adapter's callers drive it: ad rows from NativeAdAdapter, text rows else. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> feed = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // View type 1 marks ad rows and 0 marks text rows; onCreateViewHolder branches on
            // these same two values.
            return items.get(position) instanceof AdItem ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // The click lambda records the reported position so the test can compare it with
                // the row it tapped. It returns Unit.INSTANCE because the callback is a Kotlin
                // function type.
                return ads.onCreateViewHolder(parent, position -> {
                    clicked = position;
                    return Unit.INSTANCE;
                });
            }
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only text rows are bound here; this feed never binds ad rows itself.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Test
    public void loadedAdIsInsertedAfterTheIntervalAndShownInItsRow() throws Exception {
        AdTestSupport.start();
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(feed);
        activity.setContentView(list);
        // With an interval of 3, the ad is expected at position 3, right after rows a, b and c,
        // and the assertions below check that index.
        ads.adInterval = 3;
        // This listener is the only way the ad reaches the feed: it inserts the AdItem at the
        // chosen position and notifies the feed, so d, e and f each move down one.
        ads.init(list, "feed", new AdLoadListener() {
            @Override
            public void onAdInserted(int position, AdItem item, boolean isNewlyInserted) {
                items.add(position, item);
                feed.notifyItemInserted(position);
            }

            @Override
            public void onAdLoaded(int position, AdItem item) {
            }
        });
        ads.loadAd();
        AdTestSupport.idle();
        // An explicit measure and layout at 480 by 2000 pixels creates the view holders. Without
        // it, findViewHolderForAdapterPosition(3) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // The slot map is keyed by adapter position. The slot at 3 carries type 39, while the
        // AdItem placed in the feed list reports type 1.
        assertEquals(39, ads.getAdSlots().get(3).getType());
        assertEquals(1, ((AdItem) items.get(3)).getType());
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Ad 39", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        assertEquals(3, clicked);
    }

    @Test
    public void removingARowMovesLaterSlotsUpAndInsertAdsFillsThem() {
        // Two slots, at positions 2 and 5, go straight into the map without any load.
        ads.getAdSlots().put(2, new AdSlot(39, null));
        ads.getAdSlots().put(5, new AdSlot(40, null));
        // Removing position 2 drops that slot and shifts the slot at 5 up to 4, so 4 is the only
        // key left.
        ads.removeAd(2);
        assertEquals(Arrays.asList(4), new ArrayList<>(ads.getAdSlots().keySet()));

        // insertAds puts an AdItem into the list at each remaining slot key, here 4, so the six
        // items become seven.
        ads.insertAds(items, RuntimeEnvironment.getApplication());
        assertTrue(items.get(4) instanceof AdItem);
        assertEquals(7, items.size());
    }
}
