/*
 * Exercises SpiralMenuFragment without a fragment manager by calling setHost, setToolItem and
 * createView on a plain FrameLayout. The test then taps its controls and reads the Host stub's
 * call list, which records each host callback in order. Creating the view makes one refresh call
 * and leaves the reload view EMPTY. Adding an item and tapping the message view switches the view
 * to DATA and shows the item's text. The back control calls close only after the looper advances
 * 400 ms, and destroyView leaves the menu with no children.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpiralMenuFragmentTest {

    /**
     * Host stub that records each callback by name. select adds the item id.
     */
    static class Host implements SpiralMenuHost {
        final List<String> calls = new ArrayList<>();

        @Override
        public void close() {
            calls.add("close");
        }

        @Override
        public void refresh() {
            calls.add("refresh");
        }

        @Override
        public void select(SpiralItem item) {
            calls.add("select " + item.id);
        }

        @Override
        public void collapse() {
            calls.add("collapse");
        }
    }

    @Test
    public void menuBindsItsViewsAndReportsPicksCollapseAndAnimatedClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Host host = new Host();
        SpiralMenuFragment panel = new SpiralMenuFragment();
        panel.setHost(host);
        // Tool id 41003 with title string a7j; the title view is expected to show that string.
        ToolItem tool = new ToolItem(41003);
        tool.title = R.string.a7j;
        panel.setToolItem(tool);
        panel.createView(container);

        assertEquals(2131296605, R.id.iv_back);
        assertEquals(activity.getString(R.string.a7j), panel.titleView.getText().toString());
        assertEquals(List.of("refresh"), host.calls);
        assertEquals(StateView.LayoutState.EMPTY, panel.reloadView.getLayoutState());
        // The peek height is 160 dp in pixels, truncated to int. For example, density 2.0 gives
        // 320.
        assertEquals((int) (160 * activity.getResources().getDisplayMetrics().density),
                panel.getPeekHeight(panel.mRootView));

        panel.spiralMenu.items.add(new SpiralItem("s1", "Swirl"));
        // Tapping the message view redraws from the item just added, so its first child shows
        // "Swirl".
        panel.reloadView.messageView.performClick();
        assertEquals(StateView.LayoutState.DATA, panel.reloadView.getLayoutState());
        assertEquals("Swirl", ((TextView) panel.spiralMenu.getChildAt(0)).getText().toString());
        panel.spiralMenu.getChildAt(0).performClick();
        // A click on R.id.ajv reports collapse, after the select that the item tap produced.
        panel.mRootView.findViewById(R.id.ajv).performClick();
        assertEquals(List.of("refresh", "select s1", "collapse"), host.calls);

        // The literal id is the one asserted equal to R.id.iv_back above. The close call is not
        // made at once; it arrives after the 400 ms advance.
        panel.mRootView.findViewById(2131296605).performClick();
        assertFalse(host.calls.contains("close"));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(host.calls.contains("close"));

        panel.destroyView();
        assertEquals(0, panel.spiralMenu.getChildCount());
    }
}
