/*
 * Robolectric tests of the first and second launch: the splash shows the agreement and waits,
 * agreeing stores it and starts MainActivity, whose first tab page is DiscoveryFragment, and a
 * second launch skips the agreement and lays the launch ad over the splash before moving on. A
 * last test checks that the service loader finds exactly one MainService implementation and that
 * the companion returns the same instance on each call.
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
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.filter.camera.lite.MainService;
import com.filter.camera.lite.MainServiceImpl;
import com.oneandroid.cuthorcts.R;
import com.photo.edit.free.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obrenor.AgreedPrivacyInitializer;
import obrenor.AgreementSpanHelper;
import obrenor.DiscoveryFragment;
import obrenor.MainFragment;
import obrenor.ServiceImplLoader;
import obrenor.SplashFragment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        // The launcher intent must resolve to SplashActivity, so the manifest's launcher entry is
        // checked as well.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void firstLaunchAgreesAndReachesHomeTabsOnDiscovery() {
        assertTrue(app instanceof CameraApp);
        SplashActivity splash = launch();
        assertTrue(AgreementSpanHelper.shouldShowAgreement(app));
        // Before agreeing, nothing has been started, so the splash waits on the user.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.splash_agree).performClick();
        assertFalse(AgreementSpanHelper.shouldShowAgreement(app));
        assertTrue(AgreedPrivacyInitializer.isAgreed());
        // The click itself starts MainActivity and finishes the splash; no looper idle is needed
        // in between.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home instanceof MainFragment);
        MainFragment tabs = (MainFragment) home;
        assertEquals(0, tabs.viewPager.getCurrentItem());
        // Several child fragments can exist at once, so the page on screen is taken to be the one
        // that is resumed.
        Fragment shown = null;
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                shown = page;
            }
        }
        assertTrue(shown instanceof DiscoveryFragment);
    }

    @Test
    public void secondLaunchSkipsAgreementAndShowsFirstLaunchAd() {
        SplashActivity first = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // The first launch shows no launch ad.
        assertEquals(1, ((ViewGroup) first.findViewById(android.R.id.content)).getChildCount());
        first.findViewById(R.id.splash_agree).performClick();
        // The first launch's started intent is taken off the queue so the check below sees only
        // the second splash's.
        shadowOf(first).getNextStartedActivity();
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // No agreement this time: the launch ad (107) lies over the splash, which then ends.
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Two children under content: the splash layout and the launch ad laid over it.
        assertEquals(2, content.getChildCount());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.SPLASH_MILLIS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainServiceHasExactlyOneImplementation() {
        // load returns a pair whose second part holds the implementations it found; MainService
        // must have exactly one.
        assertEquals(1, ServiceImplLoader.INSTANCE.load(MainService.class, MainService.class.getClassLoader()).getSecond().size());
        assertTrue(MainService.COMPANION.getOrThrow() instanceof MainServiceImpl);
        assertSame(MainService.COMPANION.getOrThrow(), MainService.COMPANION.getOrThrow());
        // An interface with no registered implementation yields an empty list rather than an
        // error.
        assertTrue(ServiceImplLoader.INSTANCE.load(Runnable.class, getClass().getClassLoader()).getSecond().isEmpty());
    }
}
