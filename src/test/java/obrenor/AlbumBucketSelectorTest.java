/*
 * Exercises AlbumBucketSelector on a real FragmentActivity. The selector places its list fragment
 * in a container found by id, titles a TextView header and reports to a Callback. A header click
 * before any items arrive only shows the loading toast. After setAlbumItems the header shows the
 * first album, and a later click expands the list. Clicking an unavailable album keeps the list
 * open. Clicking an available one retitles the header, collapses the list and reports expanded,
 * dismissed and chosen, in that order.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The album dropdown: loading toast, header title, open, pick an album, retitle. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBucketSelectorTest {

    @Test
    public void headerOpensTheListAndAPickRetitlesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs a real id because the selector is handed only that id to place its
        // fragment.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        AlbumBucketSelector selector = new AlbumBucketSelector(container.getId(), activity, activity.getSupportFragmentManager());
        TextView header = new TextView(activity);
        selector.setHeaderView(header);
        List<String> events = new ArrayList<>();
        selector.setCallback(new AlbumBucketSelector.Callback() {
            @Override
            public boolean isBucketAvailable(long id) {
                // Album 3 is reported unavailable, so clicking its row later must not pick it.
                return id != 3L;
            }

            @Override
            public void onBucketChosen(int position) {
                events.add("chosen " + position);
            }

            @Override
            public void onDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onExpanded() {
                events.add("expanded");
            }

            @Override
            public void onSelectionChanged(int position) {
            }
        });

        header.performClick();
        assertEquals(activity.getString(R.string.album_loading), ShadowToast.getTextOfLatestToast());
        assertFalse(selector.isExpanded());

        selector.setAlbumItems(Arrays.asList(new Favorite(1L, "Camera"), new Favorite(2L, "Trips"), new Favorite(3L, "Locked")));
        assertEquals("Camera", header.getText().toString());
        // Two seconds of main-looper time pass before the second header click. ClickThrottle keeps
        // click times in a static collection, which is cleared at the end so other tests start
        // fresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selector.isExpanded());
        assertTrue(selector.bucketFragment.isVisible());

        RecyclerView list = (RecyclerView) selector.bucketFragment.getView();
        // The RecyclerView is measured and laid out by hand so that its rows exist as children
        // that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 800);
        // Child 2 is the unavailable album 3, and clicking it leaves the list expanded.
        list.getChildAt(2).performClick();
        assertTrue(selector.isExpanded());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trips", header.getText().toString());
        assertFalse(selector.isExpanded());
        // The dismissal is reported before the choice, and no event is logged for the blocked
        // album.
        assertEquals(Arrays.asList("expanded", "dismissed", "chosen 1"), events);
        ClickThrottle.lastClickTimes.clear();
    }
}
