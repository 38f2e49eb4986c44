/*
 * Tests start screens. host() clears the click throttle, builds a FragmentActivity and commits the
 * fragment into the content view with commitNow, so its views can be found as soon as it returns.
 * The tests check agreement texts and the spans they link, the privacy-settings rows with their
 * throttling and close, the banner indicator following page selection, and deep-link rewriting and
 * routing.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.filter.camera.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static FragmentActivity host(Fragment fragment) {
        ClickThrottle.lastClickTimes.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Returns the part of the text that the span covers, using its start and end in the Spanned.
     */
    private static String spanned(TextView tv, ClickableSpan span) {
        Spanned text = (Spanned) tv.getText();
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void agreementTextsLinkTheirTitlesToTheWebPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView tv = new TextView(activity);
        // Mode 1 yields two clickable spans covering strings a_g and a_j. Clicking the second span
        // opens FeedbackActivity.
        AgreementSpanHelper.setAgreementText(activity, tv, 1);
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Arrays.asList(activity.getString(com.oneandroid.cuthorcts.R.string.a_g), activity.getString(com.oneandroid.cuthorcts.R.string.a_j)),
                Arrays.asList(spanned(tv, spans[0]), spanned(tv, spans[1])));
        spans[1].onClick(tv);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The privacy text also has two spans. In the terms text the first span covers string a2y.
        AgreementSpanHelper.setPrivacyText(activity, tv);
        assertEquals(2, ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class).length);
        AgreementSpanHelper.setTermsText(activity, tv);
        spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        assertEquals(activity.getString(com.oneandroid.cuthorcts.R.string.a2y), spanned(tv, spans[0]));
    }

    @Test
    public void privacySettingsRowsOpenTheirPagesAndCloseEndsTheScreen() {
        FragmentActivity activity = host(PrivacySettingsFragment.Companion.newInstance());
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.preference_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A second tap within the throttle interval is dropped.
        activity.findViewById(R.id.preference_terms_of_service).performClick();
        assertNull(shadow.getNextStartedActivity());
        // Moving the clock 600 ms past the dropped tap lets the next tap through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        activity.findViewById(R.id.preference_authorization_setting).performClick();
        assertEquals(AuthorizationSettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        activity.findViewById(R.id.preference_privacy_policy).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The close icon finishes the activity.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerPageSelectionMovesTheIndicator() {
        PhotoBannerFragment fragment = PhotoBannerFragment.companion.create();
        FragmentActivity activity = host(fragment);
        IndicatorView indicator = activity.findViewById(R.id.iv_banner_indicator);
        assertEquals(3, indicator.getIndicatorOptions().getCount());
        BannerPageListener listener = new BannerPageListener((BannerAdapter) fragment.banner.getAdapter(), fragment);
        // Selecting page 2 moves the indicator there. A position equal to the item count is past
        // the last page and leaves the indicator at 2.
        listener.onPageSelected(2);
        assertEquals(2, indicator.getIndicatorOptions().getCurrentPosition());
        listener.onPageSelected(fragment.banner.getAdapter().getItemCount());
        assertEquals(2, indicator.getIndicatorOptions().getCurrentPosition());
    }

    @Test
    public void deepLinksRouteAppLinksAndRefuseOthers() {
        DeepLinkNavigator.instance.setNavigationObject(NavConfig.instance.getNavigationObject());
        // The app-link host is rewritten to the app's own, while the path and query are kept.
        // getPathWithQuery returns only "/collage?n=2".
        assertEquals("xapplink://com.oneandroid.cuthorcts/collage?n=2",
                DeepLinkNavigator.instance.normalizeDeepLink("xapplink://com.nipai/collage?n=2"));
        assertEquals("/collage?n=2", DeepLinkNavigator.instance.getPathWithQuery("xapplink://com.nipai/collage?n=2"));

        // Another app-link host is routed as an ACTION_VIEW intent with the rewritten data, the
        // source extra and the app's own package.
        DeepLinkNavigator.navigate("xapplink://com.ptu.photoeditor/collage", app, "home");
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, routed.getAction());
        assertEquals("xapplink://com.oneandroid.cuthorcts/collage", routed.getDataString());
        assertEquals("home", routed.getStringExtra("source"));
        assertEquals(app.getPackageName(), routed.getPackage());

        // An https link is not a deep link, so navigate starts nothing.
        assertFalse(DeepLinkNavigator.isDeepLink("https://example.com/collage"));
        DeepLinkNavigator.navigate("https://example.com/collage", app, "home");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
