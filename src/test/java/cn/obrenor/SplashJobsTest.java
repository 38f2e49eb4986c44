/*
 * Robolectric tests for the start path: the warm splash started from the background, a shortcut
 * intent's notch report gated on the agreement, the launcher helper's intents and its tab refresh
 * on the home screen, and the activity tracker's counts. Each test drives real activities and
 * idles the main looper so posted work runs before asserting. The agreement, notch state, newcomer
 * flag and tracker live in static fields, so tests set or reset them before relying on them.
 */
package cn.obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import obrenor.ActivityLauncher;
import obrenor.ActivityTracker2;
import obrenor.AgreementSpanHelper;
import obrenor.DetailActivity;
import obrenor.HomeTabsFragment;
import obrenor.SplashFragment;
import obrenor.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void warmSplashOnlyFinishesWithoutOpeningMain() {
        // The agreement is saved first so the splash starts as it would for a user who has already
        // agreed.
        AgreementSpanHelper.saveAgreementState(app);
        SplashActivity.INSTANCE.startSplash(app);
        Intent warm = shadowOf(app).getNextStartedActivity();
        // The intent is started from the application context, not an activity, which on Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((warm.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(SplashActivity.INSTANCE.readStartedFlag(warm));
        assertFalse(SplashActivity.INSTANCE.readStartedFlag(new Intent()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, warm).setup().get();
        assertTrue(splash.startedByEnterForeground);
        // Advancing the clock by the splash length lets its timer fire; a warm splash then
        // finishes without starting any other activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.SPLASH_MILLIS));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void shortcutLaunchReportsTheNotchOnlyOnceAgreed() {
        Intent shortcut = new Intent(app, SplashActivity.class).putExtra("shortcutTag", "camera");
        // The notch flag is set to true beforehand so the test can see whether the shortcut path
        // clears it.
        StateHolder.notchState.setHasNotch(true);
        Robolectric.buildActivity(SplashActivity.class, shortcut).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the agreement, the shortcut launch leaves the flag untouched.
        assertTrue(StateHolder.notchState.getHasNotch());

        AgreementSpanHelper.saveAgreementState(app);
        ActivityController<SplashActivity> running = Robolectric.buildActivity(SplashActivity.class).setup();
        // A shortcut tapped while the splash is on top arrives as a new intent.
        running.newIntent(shortcut);
        shadowOf(Looper.getMainLooper()).idle();
        // Once agreed, the shortcut delivered through onNewIntent clears the flag, and
        // handleShortcutIntent then returns false on the running activity.
        assertFalse(StateHolder.notchState.getHasNotch());
        assertFalse(running.get().handleShortcutIntent());
    }

    @Test
    public void launcherOpensMainWithDetailAndNotifyRefreshesTheTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.INSTANCE.launchMainActivity(host, true, "xapplink://detail", "id", "push");
        // Both are started at once, the detail page over the home screen (the newest comes first).
        assertEquals(DetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The main intent must replace the whole task, so its flags are exactly NEW_TASK with
        // CLEAR_TASK and nothing more; openMainActivity is held to the same rule.
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        ActivityLauncher.INSTANCE.openMainActivity(host, true, "push");
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(host).getNextStartedActivity().getFlags());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = home.findViewById(com.filter.camera.lite.R.id.tv_tab_1);
        // Blanking the label first makes any refresh visible in its text.
        label.setText("");
        ActivityLauncher.INSTANCE.notifyMainActivity(host);
        // notifyMainActivity ignores a host that is not MainActivity, so the label stays blank.
        assertEquals("", label.getText().toString());
        ActivityLauncher.INSTANCE.notifyMainActivity(home);
        assertEquals(home.getString(R.string.qt), label.getText().toString());
        assertEquals(home.getColor(R.color.g4), label.getCurrentTextColor());
        // With the newcomer flag on, the refresh writes a different tab title; the flag is
        // switched off again at once so later tests see it off.
        HomeTabsFragment.setNewcomerFlag(true);
        ActivityLauncher.INSTANCE.notifyMainActivity(home);
        HomeTabsFragment.setNewcomerFlag(false);
        assertEquals(home.getString(R.string.cj), label.getText().toString());
    }

    @Test
    public void trackerCountsActivitiesAndKeepsTheResumedOne() {
        // The tracker keeps its counts in static fields, so they are zeroed before its callbacks
        // are registered.
        ActivityTracker2.activityCount = 0;
        ActivityTracker2.activeNames.clear();
        ActivityTracker2.stoppedName = null;
        ActivityTracker2.register(app);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        assertEquals(1, ActivityTracker2.activityCount);
        assertEquals(FragmentActivity.class.getName(), ActivityTracker2.getLastCreatedName());
        assertSame(controller.get(), ActivityTracker2.getResumedActivity());
        assertTrue(ActivityTracker2.isInBackground());
        controller.pause().stop();
        // The stopped activity is the last one created: not in the background.
        assertFalse(ActivityTracker2.isInBackground());
        controller.destroy();
        // Destroying the only tracked activity brings the count back to zero and empties the set
        // of active names.
        assertEquals(0, ActivityTracker2.activityCount);
        assertTrue(ActivityTracker2.activeNames.isEmpty());
    }
}
