/*
 * Exercises PhotoAdapter with a fake media store that holds three blue images in group id 1 and
 * nothing under id 9. The observer and the selection listener both write to one events list, so
 * tests can assert the exact order of callbacks. Group loading is awaited through the events it
 * emits. Selection, ad insertion and removal are checked right after each call, against child
 * counts, child types and events.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import adapter.FloatParam;
import androidx.recyclerview.widget.RecyclerView;
import org.lorvaria.mediation.openapi.NativeAd;

/** The picker's grouped grid: per-group loading, the selection limit, ad rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Ordered log of callbacks, written as the group index followed by a status or an event word.
     */
    private final List<String> events = new ArrayList<>();
    private PhotoAdapter adapter;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(context);
        // After install, the three added images are stored in the temporary folder under group id
        // 1, Camera, which matches the first PhotoGroup.
        FakeMediaStore.install();
        for (int i = 0; i < 3; i++) {
            FakeMediaStore.add(folder.getRoot(), "p" + i, "1", "Camera", Color.BLUE);
        }
        adapter = new PhotoAdapter();
        // Group index 0 is id 1 with three images. Index 1 is id 9 with none, so it takes the
        // empty path.
        adapter.setData(Arrays.asList(new PhotoGroup("1", "Camera"), new PhotoGroup("9", "Empty")));
        // With a limit of one selected photo, the second distinct toggle reaches the limit.
        adapter.setMaxCount(1);
        adapter.setObserver(new FloatParam.Observer() {
            @Override
            public void onGroupStatus(int group, EditDisplayView.Status status) {
                events.add(group + " " + status);
            }

            @Override
            public void onGroupChanged(int group, boolean loaded) {
                events.add(group + (loaded ? " loaded" : " changed"));
            }

            @Override
            public void onChildRemoved(int group, int child) {
                events.add(group + " removed " + child);
            }
        });
        adapter.setSelectionListener(new PhotoAdapter.SelectionListener() {
            @Override
            public void onSelectionLimitReached() {
                events.add("limit");
            }

            @Override
            public void onPhotoSelected(PhotoItem item, int child) {
                events.add("selected " + child);
            }

            @Override
            public void onPhotoDeselected(PhotoItem item, int child) {
                events.add("deselected " + child);
            }
        });
    }

    @Test
    public void groupsLoadOnDemandAndSelectionStopsAtTheLimit() throws Exception {
        // Loading index 1 before index 0 shows that groups load independently. The await needs
        // both the loaded event for 0 and the EMPTY_NO_TRY status for 1.
        adapter.loadChildData(1);
        adapter.loadChildData(0);
        ContentTestSupport.await(() -> events.contains("0 loaded") && events.contains("1 EMPTY_NO_TRY"));
        assertEquals(3, adapter.getChildCount(0));
        assertEquals(0, adapter.getChildCount(1));
        events.clear();

        // Selecting child 0 gives selected and changed. Child 1 is refused with only limit,
        // because one photo is already selected. Toggling child 0 again deselects it and gives
        // another changed.
        adapter.toggleSelection(0, 0);
        adapter.toggleSelection(0, 1);
        adapter.toggleSelection(0, 0);
        assertEquals(Arrays.asList("selected 0", "0 changed", "limit", "deselected 0", "0 changed"), events);

        // getTabView must return a view with no parent, titled with the group name Camera.
        View tab = adapter.getTabView(new FrameLayout(context), 0);
        assertNull(tab.getParent());
        assertEquals("Camera", ((TextView) tab.findViewById(com.filter.camera.lite.store.R.id.tv_tab_item_title)).getText().toString());
    }

    @Test
    public void adRowsTakeChildSlotsAndIgnoreTaps() throws Exception {
        adapter.loadChildData(0);
        ContentTestSupport.await(() -> events.contains("0 loaded"));
        events.clear();
        AdSlot slot = new AdSlot(0, null);
        // Inserting at 3, which equals the child count, leaves the count at 3, so no ad is added
        // at the very end of the group.
        adapter.insertAd(0, 3, slot, true);
        assertEquals(3, adapter.getChildCount(0));
        // Inserting at 1 raises the count to 4, while replacing child 0 keeps it at 4. The
        // children become ad, ad, photo, photo, so type 1 is an ad, 0 is a photo and -1 is out of
        // range.
        adapter.insertAd(0, 1, slot, true);
        adapter.replaceAd(0, 0, slot);
        assertEquals(4, adapter.getChildCount(0));
        assertEquals(1, adapter.getChildType(0, 0));
        assertEquals(0, adapter.getChildType(0, 2));
        assertEquals(-1, adapter.getChildType(0, 4));
        // Child 1 is now an ad row, so toggling it selects nothing.
        adapter.toggleSelection(0, 1);
        assertFalse(events.contains("selected 1"));
        // Removing child 0 brings the count from 4 back to 3 and is reported through
        // onChildRemoved.
        adapter.removeChild(0, 0, 7);
        assertEquals(3, adapter.getChildCount(0));
        assertTrue(events.contains("0 removed 0"));
    }

    @Test
    public void adRowBindsTheNativeAdAndReportsDeleteWithTheSlotPosition() throws Exception {
        adapter.loadChildData(0);
        ContentTestSupport.await(() -> events.contains("0 loaded"));
        NativeAd ad = new NativeAd();
        ad.title = "Sale";
        AdSlot slot = new AdSlot(0, null);
        // The delete callback must report this slot position, 5, and not the child index 1.
        slot.position = 5;
        slot.nativeAd = new AdWrapper(context, ad);
        adapter.insertAd(0, 1, slot, false);
        List<String> deletes = new ArrayList<>();
        // The listener receives group, child and slot position. It returns Unit because the
        // callback is a Kotlin function type.
        adapter.setChildClickListener((g, c, p) -> {
            deletes.add(g + " " + c + " " + p);
            return kotlin.Unit.INSTANCE;
        });

        // View type 1 is the ad row type, the same value getChildType reports for ad children
        // above.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 1);
        // Binding group 0, child 1 must fill the card from the wrapped NativeAd: its title, the
        // ad_more footer text, a visible pop root and a hidden banner container.
        adapter.onBindViewHolder(0, 1, holder);
        AdFlowCardView card = holder.itemView.findViewById(com.filter.camera.lite.store.R.id.fad_view);
        assertEquals("Sale", card.titleView.getText().toString());
        assertEquals(context.getString(com.filter.camera.lite.store.R.string.ad_more), card.footerButton.getText().toString());
        assertEquals(View.VISIBLE, card.popAdRoot.getVisibility());
        assertEquals(View.GONE, card.bannerContainer.getVisibility());
        card.deleteButton.performClick();
        assertEquals(Arrays.asList("0 1 5"), deletes);
    }
}
