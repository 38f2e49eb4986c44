/*
 * Runs GroMoreSplashAdapter through the ad test support. The adapter wraps one splash ad unit,
 * must be ready after the harness idles, and passes the impression, click, skip and dismiss events
 * on to its listener. Once dismissed, it removes its view from the container.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroMoreSplashAdapterTest {
    @Test
    public void splashForwardsShowClickSkipAndDismiss() throws Exception {
        AdTestSupport.start();
        List<String> events = new ArrayList<>();
        GroMoreSplashAdapter adapter = new GroMoreSplashAdapter(new GMSplashAd("splash-unit"),
                new AdSlotConfig("splash", "splash-unit"));
        adapter.setListener(new SplashAdEventListener() {
            @Override
            public void onAdSkipped() {
                events.add("skipped");
            }

            @Override
            public void onAdImpression() {
                events.add("impression");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdDismissed() {
                events.add("dismissed");
            }
        });
        // Idling lets the ad's loading finish before isReady is checked.
        AdTestSupport.idle();
        assertTrue(adapter.isReady());
        FrameLayout container = new FrameLayout(AdTestSupport.resumedActivity());
        adapter.show(container);
        // show adds one wrapper group. Its first child is clicked, then its second, which leads to
        // both the skip and the dismissal.
        ViewGroup frame = (ViewGroup) container.getChildAt(0);
        frame.getChildAt(0).performClick();
        frame.getChildAt(1).performClick();
        // The impression must be recorded before the click, and the skip before the dismissal.
        assertEquals(List.of("impression", "clicked", "skipped", "dismissed"), events);
        // Dismissal must leave the container with no children.
        assertEquals(0, container.getChildCount());
        adapter.destroy();
    }
}
