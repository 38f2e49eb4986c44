/*
 * Robolectric tests for the newcomer ad manager: rewarded, native and interstitial ads are
 * configured through AdTestSupport with per-position ids, shown over an activity's content view,
 * and closed by clicking the placeholder ad's close button. Callbacks are Kotlin Function0 lambdas
 * that append a name to the calls list, so each test asserts which callbacks ran and in what
 * order. Other cases cover missing ids completing at once, a destroyed activity dropping the
 * request, and the benefits action chaining a rewarded ad, its hook banner and the home
 * interstitial while setting the newcomer flag.
 */
package com.l.camera.lite.business.newcomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import cn.obrenor.MainActivity;
import cn.obrenor.SplashActivity;

import com.oneandroid.cuthorcts.R;

import obrenor.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.core.AdSwitch;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewcomerGuideAdsManagerTest {
    /**
     * Filled by the record lambdas; JUnit builds a new test instance for each test method, so the
     * list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Returns Unit.INSTANCE because a Kotlin Function0 called from Java must hand back a value.
     */
    private kotlin.jvm.functions.Function0<Unit> record(String name) {
        return () -> {
            calls.add(name);
            return Unit.INSTANCE;
        };
    }

    private static void close(ViewGroup content) {
        // The placeholder ad is the last ViewGroup over the content; its last child is its close
        // button.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof ViewGroup) {
                ViewGroup ad = (ViewGroup) content.getChildAt(i);
                ad.getChildAt(ad.getChildCount() - 1).performClick();
                return;
            }
        }
    }

    @Test
    public void unsubscribeRewardedAdShowsThenCompletesOnClose() throws Exception {
        // Each argument is a key=value entry giving one network's ad id for one position.
        AdTestSupport.start("adPosId.am.rewarded.unsubscribe=a1", "adPosId.groMore.rewarded.unsubscribe=g1");
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        NewcomerGuideAdsManager.instance.showUnsubscribeRewardedAd(activity, record("complete"));
        AdTestSupport.idle();
        assertEquals(before + 1, content.getChildCount());
        // Completion waits for the close, so merely showing the ad calls nothing.
        assertEquals(0, calls.size());
        close(content);
        assertEquals(List.of("complete"), calls);
    }

    @Test
    public void afterTheFirstRunAgreementUnsubscribeRewardedAdShowsOnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This path runs the real splash and home activities, so the ad switch and remote config
        // are set directly.
        AdSwitch.instance.setEnabled(true);
        AdTestSupport.remoteConfig(app, "adPosId.am.rewarded.unsubscribe=a1", "adPosId.groMore.rewarded.unsubscribe=g1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.findViewById(R.id.splash_agree).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Idling lets the home screen's posted work finish, so the child count below is taken
        // after it.
        AdTestSupport.idle();
        ViewGroup content = home.findViewById(android.R.id.content);
        int before = content.getChildCount();
        NewcomerGuideAdsManager.instance.showUnsubscribeRewardedAd(home, record("complete"));
        AdTestSupport.idle();
        assertEquals(before + 1, content.getChildCount());
        close(content);
        assertEquals(List.of("complete"), calls);
    }

    @Test
    public void missingIdsCompleteAtOnce() throws Exception {
        // With no ids configured there is nothing to load, and completion is called synchronously,
        // with no looper idle.
        AdTestSupport.start();
        NewcomerGuideAdsManager.instance.showUnsubscribeRewardedAd(AdTestSupport.resumedActivity(), record("complete"));
        assertEquals(List.of("complete"), calls);
    }

    @Test
    public void destroyedActivityCancelsTheRequest() throws Exception {
        AdTestSupport.start("adPosId.am.rewarded.experience_newcomer_benefits=a1",
                "adPosId.groMore.rewarded.experience_newcomer_benefits=g1");
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                org.robolectric.Robolectric.buildActivity(AppCompatActivity.class).setup();
        NewcomerGuideAdsManager.instance.showExperienceNewcomerBenefitsRewardedAd(controller.get(), record("complete"));
        // The activity is destroyed before the looper runs, so the load never reaches it and
        // completion is never called.
        controller.pause().stop().destroy();
        AdTestSupport.idle();
        assertEquals(0, calls.size());
    }

    @Test
    public void gettingYoungerReportsImpressionThenDismissAndAddsHookBanner() throws Exception {
        AdTestSupport.start("adPosId.am.rewarded.getting_younger=a3", "adPosId.groMore.rewarded.getting_younger=g3");
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        NewcomerGuideAdsManager.instance.showGettingYoungerRewardedAd(record("start"), record("failed"),
                record("impression"), record("dismissed"));
        AdTestSupport.idle();
        // The hook banner, found by its tag, is already over the content while the rewarded ad
        // shows.
        assertNotNull(content.findViewWithTag("<tag_hookview>"));
        close(content);
        // failed is absent: an ad shown and then closed reports start, impression and dismissed in
        // that order.
        assertEquals(List.of("start", "impression", "dismissed"), calls);
    }

    @Test
    public void gettingYoungerShowWithItsActivityGoneReportsTheFailure() throws Exception {
        AdTestSupport.start("adPosId.am.rewarded.getting_younger=a3", "adPosId.groMore.rewarded.getting_younger=g3");
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The ad is preloaded while the activity is alive, and the activity is destroyed before
        // show is called.
        NewcomerGuideAdsManager.instance.preloadGettingYoungerRewardedAd();
        AdTestSupport.idle();
        controller.pause().stop().destroy();
        NewcomerGuideAdsManager.instance.showGettingYoungerRewardedAd(record("start"), record("failed"),
                record("impression"), record("dismissed"));
        AdTestSupport.idle();
        // start still fires, followed by failed; impression and dismissed never run.
        assertEquals(List.of("start", "failed"), calls);
    }

    @Test
    public void nativeBenefitsAdGoesIntoTheContainer() throws Exception {
        AdTestSupport.start("adPosId.am.native.newcomer_benefits_dialog=a2",
                "adPosId.groMore.native.newcomer_benefits_dialog=g2");
        // The container is not attached to any window; loading still places exactly one ad view
        // into it.
        FrameLayout container = new FrameLayout(AdTestSupport.resumedActivity());
        NewcomerGuideAdsManager.instance.loadNativeBenefitsDialogAd(container);
        AdTestSupport.idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void homeInterstitialShowsOverTheActivity() throws Exception {
        AdTestSupport.start("adPosId.am.interstitialFull.home=a4", "adPosId.groMore.interstitialFull.home=g4");
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        NewcomerGuideAdsManager.instance.showHomeInterstitialAd();
        AdTestSupport.idle();
        // The interstitial takes no activity argument yet appears over the resumed activity's
        // content.
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void benefitsActionShowsRewardedThenHomeInterstitialAndSetsTheFlag() throws Exception {
        AdTestSupport.start("adPosId.am.rewarded.experience_newcomer_benefits=a1",
                "adPosId.groMore.rewarded.experience_newcomer_benefits=g1",
                "adPosId.am.interstitialFull.home=a4", "adPosId.groMore.interstitialFull.home=g4");
        // The newcomer flag is static, so it is cleared first to prove that the action sets it.
        obrenor.HomeTabsFragment.setNewcomerFlag(false);
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        new obrenor.ShowBenefitsAction(activity).invoke();
        AdTestSupport.idle();
        close(content);
        // The second idle runs what the close set off, after which the home interstitial is in
        // place.
        AdTestSupport.idle();
        assertEquals(true, obrenor.HomeTabsFragment.isNewcomerTab(null));
        // The rewarded ad is gone; its "VIP" hook banner and the home interstitial are over the content.
        assertNotNull(content.findViewWithTag("<tag_hookview>"));
        assertEquals(before + 2, content.getChildCount());
    }
}
