/*
 * Drives the first-launch ad path. Each launch sets up AdUtils with a consent check that returns
 * the given flag and a timeout of 30, builds a resumed Activity, calls AdLoader2.onFirstLaunch,
 * and drains the main looper before it reads the content frame. The overlay should appear only
 * when consent is given.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {
    private ViewGroup launch(boolean agreed) {
        AdUtils.init(RuntimeEnvironment.getApplication(),
                new AdConfig.Builder().setAgreedCheck(() -> agreed).setTimeout(30).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader2.onFirstLaunch(activity, 107);
        // Idling the main looper runs any work that onFirstLaunch posted, so the content frame is
        // checked after the ad has had its chance to attach.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void firstLaunchShowsAdUntilClosed() {
        ViewGroup content = launch(true);
        assertEquals(1, content.getChildCount());
        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        // The ad view's second child is clicked as its close control, and the next assertion shows
        // that this removes the whole overlay.
        ad.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void noAdBeforeConsent() {
        assertEquals(0, launch(false).getChildCount());
    }
}
