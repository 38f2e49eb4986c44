/*
 * Checks PortraitEditPanel's submenu and its bottom seek bar. The menu items' controllers come
 * from an EditMenuManager, and a listener supplies the config and logs each change and hide.
 * Tapping the brightness entry shows the seek bar and, once the looper advances, sets it from
 * config.brightness. Moving the bar writes into that same config object, and tapping the other
 * entry hides the bar and reports the hide.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitEditPanelTest {

    @Test
    public void brightnessOpensTheSliderAtTheConfigAndAutoHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PortraitEditPanel panel = new PortraitEditPanel(activity, null);
        MenuItem brightness = new MenuItem(10201);
        MenuItem auto = new MenuItem(10207);
        Map<MenuItem, ItemController> controllers = new HashMap<>();
        // Empty controllers are enough, since the controller map decides which items the panel
        // offers.
        controllers.put(brightness, new ItemController() { });
        controllers.put(auto, new ItemController() { });
        panel.setEditMenuManager(new EditMenuManager(controllers));
        PortraitConfig config = new PortraitConfig();
        config.brightness = 30f;
        // Ordered log of listener calls; the final check expects the change to come before the
        // hide.
        List<String> told = new ArrayList<>();
        panel.setPortraitListener(new PortraitEditPanel.PortraitListener() {
            public PortraitConfig getConfig() { return config; }
            public void onPortraitHide() { told.add("hide"); }
            public void onPortraitChanged(PortraitConfig changed) { told.add("brightness " + changed.brightness); }
        });
        activity.setContentView(panel);
        // An item the manager does not offer gets no entry.
        panel.setSubMenu(List.of(brightness, auto, new MenuItem(10208)));
        assertEquals(2, panel.menuAdapter.getItemCount());
        // Idling lets the RecyclerView lay out its two rows so that getChildAt can find them.
        shadowOf(Looper.getMainLooper()).idle();

        panel.recyclerView.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, panel.bottomView.getVisibility());
        // Advancing the main looper by one second lets posted or delayed work run before the
        // progress is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(30, panel.bottomView.getProgress());
        // Calls the seek bar listener directly as a user change to 80. The panel writes into the
        // config that getConfig returned, so the test's own config object changes.
        shadowOf(panel.bottomView).getOnSeekBarChangeListener().onProgressChanged(panel.bottomView, 80, true);
        assertEquals(80f, config.brightness, 0f);

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second entry hides the bar, and onPortraitHide is logged after the earlier
        // brightness report.
        panel.recyclerView.getChildAt(1).performClick();
        assertEquals(View.GONE, panel.bottomView.getVisibility());
        assertEquals(List.of("brightness 80.0", "hide"), told);
    }
}
