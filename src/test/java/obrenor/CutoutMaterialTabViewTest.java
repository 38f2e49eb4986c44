/*
 * Shows a MaterialTabView in a Robolectric activity and checks that its group tabs and its
 * material list stay in step while scrolling, tapping and re-setting data, with every listener
 * call recorded. Each test fills the view through showView and then drives its RecyclerView and
 * tab children.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutMaterialTabViewTest {
    /**
     * JUnit makes a new test instance for each test method, so this log starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Attaches the view to a live activity, logs each listener call by name, selects group "A" and
     * idles the main looper so that work the view posts runs before any checks.
     */
    private MaterialTabView showView(Map<String, List<MaterialTap>> map, List<String> sort) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialTabView view = new MaterialTabView(activity, "material");
        activity.setContentView(view);
        view.setMListener(new TabListener() {
            public void onTapSelected(MaterialTap tap) { events.add(tap.getName()); }
            public void onExchangeGenderClick() { events.add("gender"); }
            public void onBottomToolsClick() { events.add("tools"); }
        });
        view.setMaterials(map, sort, "A", true);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * LinkedHashMap keeps the order A then B. In the list, A takes positions 0 and 1 and B takes
     * positions 2 to 7, so position 7 is b5.
     */
    private static Map<String, List<MaterialTap>> groups() {
        Map<String, List<MaterialTap>> map = new LinkedHashMap<>();
        map.put("A", Arrays.asList(new MaterialTap("a0", "A"), new MaterialTap("a1", "A")));
        List<MaterialTap> b = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            b.add(new MaterialTap("b" + i, "B"));
        }
        map.put("B", b);
        return map;
    }

    @Test
    public void listAndGroupTabsFollowEachOtherAndReportToTheListener() {
        MaterialTabView view = showView(groups(), Arrays.asList("A", "B"));
        LinearLayout tabs = view.findViewById(R.id.ll_groups);
        assertEquals(2, tabs.getChildCount());
        assertEquals("A", view.selectedGroupName);

        RecyclerView list = view.findViewById(R.id.rv_material_list);
        // Only with auto scroll on does scrolling the list move the group selection, here from A
        // to B.
        MaterialTabView.setAutoScrollEnabled(view, true);
        list.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        assertEquals("B", view.selectedGroupName);

        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals("b5", view.selectedTap.getName());
        view.findViewById(R.id.tv_exchange_gender).performClick();
        view.findViewById(R.id.rl_bottom_tools).performClick();
        // setMaterials with z selected the first tap of "A" too.
        assertEquals(Arrays.asList("a0", "b5", "gender", "tools"), events);

        // Tapping a tab selects that group and turns auto scroll off.
        tabs.getChildAt(0).performClick();
        assertEquals("A", view.selectedGroupName);
        assertFalse(view.autoScrollEnabled);
    }

    @Test
    public void aTappedGroupStaysSelectedPastGroupsWithNoList() {
        // "X" has no list and no tab, so "B" is the second tab, index 1.
        MaterialTabView view = showView(groups(), Arrays.asList("X", "A", "B"));
        ((LinearLayout) view.findViewById(R.id.ll_groups)).getChildAt(1).performClick();
        // Re-setting the same groups with an empty group name keeps the tapped index 1. The name
        // catches up only after the looper runs.
        view.setMaterials(groups(), Arrays.asList("X", "A", "B"), "", false);
        assertEquals(1, view.selectedGroupIndex);
        ShadowLooper.idleMainLooper();
        assertEquals("B", view.selectedGroupName);
    }
}
