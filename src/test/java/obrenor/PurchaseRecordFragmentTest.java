/*
 * Robolectric tests that open MainActivity, turn its tab pager to the "mine" page and check the
 * PurchaseRecordFragment shown there: its list adapter and load state, a button that starts
 * RecordActivity, and a list refresh driven by EventBus posts. Each test first calls openMine,
 * which stores the activity in main so started intents can be read from it later.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.obrenor.MainActivity;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordFragmentTest {
    /** Taps are throttled across the whole process: earlier tests' taps must not hold these back. */
    @Before
    public void clearClickThrottle() {
        ClickThrottle.lastClickTimes.clear();
    }

    /**
     * Set by openMine. recordButtonsOpenTheRecordsPage reads the activity's started intents
     * through it.
     */
    private MainActivity main;

    /** Opens the home screen and turns to its "mine" tab. */
    private PurchaseRecordFragment openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the pending fragment transactions, so MainFragment is
        // attached before findFragmentById looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The page index is the position of "mine" in HomeTabsFragment.TABS, so reordering that
        // list does not break the test.
        tabs.viewPager.setCurrentItem(HomeTabsFragment.TABS.indexOf("mine"));
        // Idles again so the pager creates and resumes the selected page before the child
        // fragments are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // Only a resumed page counts, so a PurchaseRecordFragment the pager has created but
            // not brought to the front is skipped.
            if (page instanceof PurchaseRecordFragment && page.isResumed()) {
                return (PurchaseRecordFragment) page;
            }
        }
        throw new AssertionError("mine page not shown");
    }

    @Test
    public void minePageLoadsItsListInMainActivity() {
        PurchaseRecordFragment mine = openMine();
        RecyclerView list = mine.getView().findViewById(R.id.aje);
        assertTrue(list.getAdapter() instanceof CutListAdapter);
        CutListAdapter adapter = (CutListAdapter) list.getAdapter();
        // The first entry has type 4096 both before and after onDataLoaded, so the adapter keeps
        // that entry at position 0 whatever is loaded.
        assertEquals(4096, adapter.getData(0).getType());
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        // After onReload the adapter reports LoadState.NO_DATA.
        mine.onReload();
        assertEquals(LoadState.NO_DATA, adapter.getLoadState());

        List<CutItem> items = new ArrayList<>(Collections.singletonList(new CutItem(5, new CutoutItem())));
        // Loading one CutItem with false gives two entries: the type-4096 entry at position 0 plus
        // the loaded item.
        mine.onDataLoaded(items, false);
        assertEquals(2, adapter.getDataList().size());
        assertEquals(4096, adapter.getData(0).getType());
    }

    @Test
    public void recordButtonsOpenTheRecordsPage() {
        PurchaseRecordFragment mine = openMine();
        mine.getView().findViewById(R.id.zw).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void vipChangeEventRefreshesTheList() {
        PurchaseRecordFragment mine = openMine();
        RecyclerView list = mine.getView().findViewById(R.id.aje);
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Two events are posted, with 6 and then 5, and the observer counts exactly one onChanged
        // between them.
        EventBus.post(new EventBus.EventQueue<>(6));
        EventBus.post(new EventBus.EventQueue<>(5));
        assertEquals(1, changes[0]);
    }
}
