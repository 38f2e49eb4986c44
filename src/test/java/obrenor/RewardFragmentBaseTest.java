/*
 * Drives RewardFragmentBase through a minimal subclass that appends the name of each hook the base
 * calls, in call order. The test compares that list through its toString form. open() attaches the
 * page with commitNow so it is added before loadRewardAd runs, then idles the looper so the load
 * finishes. One test plays a shown ad through its click to reward and close. The other builds a
 * config whose agreed check returns false, which leaves the error as the only event.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardFragmentBaseTest {
    /** The smallest reward page: it records the hooks the base calls. */
    public static class RewardPage extends RewardFragmentBase {
        final List<String> events = new ArrayList<>();

        @Override public void onRewardError() { events.add("error"); }
        @Override public void onRewardImpression() { events.add("impression"); }
        @Override public void onRewardClosed() { events.add("closed"); }
        @Override public void onBlurred(Bitmap bitmap) { events.add("blurred"); }
        @Override public void onBlurDone() { events.add("blurDone"); }
        @Override public void onRewardEarned() { events.add("earned"); }
        /**
         * Returns its argument unchanged, so the base's check result passes straight through.
         */
        @Override public boolean onCheckDone(boolean success) { return success; }
    }

    private RewardPage open(AppCompatActivity activity) {
        RewardPage page = new RewardPage();
        activity.getSupportFragmentManager().beginTransaction().add(page, "reward").commitNow();
        page.loadRewardAd();
        AdTestSupport.idle();
        return page;
    }

    @Test
    public void watchedRewardAdEarnsTheRewardWhenClosed() throws Exception {
        AdTestSupport.start();
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        RewardPage page = open(activity);
        assertEquals("[impression]", page.events.toString());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad view is the last child of the content root, and the click goes to that view's own
        // last child. The expected list shows earned followed by closed after this single click.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        assertEquals("[impression, earned, closed]", page.events.toString());
    }

    @Test
    public void adThatCannotLoadReportsTheError() throws Exception {
        // Re-initialising AdUtils with an agreed check that always returns false makes the load
        // fail, so error is the only recorded event.
        AdUtils.init(AdTestSupport.start(), new AdConfig.Builder().setAgreedCheck(() -> false).build());
        assertEquals("[error]", open(AdTestSupport.resumedActivity()).events.toString());
    }
}
