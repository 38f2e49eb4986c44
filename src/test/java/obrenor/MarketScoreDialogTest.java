/*
 * Drives MarketScoreDialog through Robolectric. rate() opens it in a fresh activity, lays out the
 * star list and clicks the chosen star. The go button then needs two presses: after the first, its
 * label depends on the star count, and the second acts. With five stars the second press opens the
 * market package given to setSource if it resolves the details intent, or toasts when nothing
 * does. With fewer stars it starts FeedbackActivity.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.filter.camera.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketScoreDialogTest {
    private AppCompatActivity activity;
    private View view;

    /** Shows the dialog and taps the given star (1-5). */
    private void rate(int stars) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MarketScoreDialog dialog = new MarketScoreDialog();
        dialog.setSource("com.example.market");
        dialog.show(activity.getSupportFragmentManager(), "score");
        // Idling the main looper lets the show transaction commit, so getView() returns the
        // inflated layout.
        shadowOf(Looper.getMainLooper()).idle();
        view = dialog.getView();
        RecyclerView bar = view.findViewById(R.id.rating_bar);
        // A RecyclerView has no children until it is measured and laid out, and a 2000 px box
        // leaves room for all five stars as children.
        bar.measure(2000, 2000);
        bar.layout(0, 0, 2000, 2000);
        // stars - 1 turns the 1-based star count into a child index, and the clickable view inside
        // each star has id zh from the other package's R class.
        bar.getChildAt(stars - 1).findViewById(com.oneandroid.cuthorcts.R.id.zh).performClick();
    }

    @Test
    public void fiveStarsTwoPressesWithoutMarketToast() {
        rate(5);
        TextView go = view.findViewById(R.id.tvGoFeedBack);
        assertTrue(go.isEnabled());
        go.performClick();
        assertEquals(activity.getString(com.oneandroid.cuthorcts.R.string.a8b), go.getText().toString());
        go.performClick();
        // No activity is registered for the market intent in this test, so the second press gives
        // the toast instead.
        assertEquals("您未安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveStarsTwoPressesOpenTheInstalledMarketOnce() {
        rate(5);
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "Store";
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Registers a handler for the details URI of this app's own package, limited to
        // com.example.market, the same source passed to setSource.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page.setPackage("com.example.market"), market);
        TextView go = view.findViewById(R.id.tvGoFeedBack);
        go.performClick();
        go.performClick();
        assertEquals("com.example.market", shadowOf(activity.getApplication()).getNextStartedActivity().getPackage());
        // The second lookup being null shows that the two presses started exactly one activity.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fewerStarsOpenFeedback() {
        rate(3);
        TextView go = view.findViewById(R.id.tvGoFeedBack);
        go.performClick();
        // Three stars give the a8a label instead of the five-star a8b one.
        assertEquals(activity.getString(com.oneandroid.cuthorcts.R.string.a8a), go.getText().toString());
        go.performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    }
}
