/*
 * Binds a premium CutoutItem into TemplateViewHolder2 and checks the premium and status badges as
 * account state changes between binds. The holder is built over a FrameLayout that contains image
 * views and a title view carrying the ids it looks up. UserSession, AccountState.guest and
 * Tracker.confirmedTemplates are static, so signOut resets them after each test to keep tests from
 * seeing each other's state.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateCellsTest {

    @After
    public void signOut() {
        UserSession.INSTANCE.setUserInfo(null);
        UserSession.INSTANCE.setLifetimeVip(false);
        AccountState.guest = false;
        Tracker.confirmedTemplates.clear();
    }

    /**
     * Plain views with the expected ids let the holder find its children without inflating a
     * layout; the click callback only returns Unit.
     */
    private static TemplateViewHolder2 holder(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        int[] images = {R.id.a0k, R.id.yl, R.id.ym, R.id.xx};
        for (int id : images) {
            ImageView v = new ImageView(activity);
            v.setId(id);
            root.addView(v);
        }
        TextView title = new TextView(activity);
        title.setId(R.id.azp);
        root.addView(title);
        return new TemplateViewHolder2(root, 100, 100, position -> Unit.INSTANCE);
    }

    @Test
    public void premiumBadgeShowsOnlyForSignedInUsersWithoutTheTemplate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateViewHolder2 cell = holder(activity);
        CutoutItem template = new CutoutItem();
        template.premiumLevel = 1;
        template.templateId = "t7";
        template.title = "Sky";
        template.status = 1;

        // With default account state the premium badge is hidden, while status 1 shows the status
        // icon.
        cell.bindTemplate(template, 0);
        assertEquals(View.GONE, cell.getMIvPremium().getVisibility());
        assertEquals("Sky", cell.getMTvTitle().getText().toString());
        assertEquals(View.VISIBLE, cell.getMIvStatus().getVisibility());

        // With the guest flag set, the premium-level-1 template shows its badge.
        AccountState.guest = true;
        cell.bindTemplate(template, 0);
        assertEquals(View.VISIBLE, cell.getMIvPremium().getVisibility());

        // Once "t7" is logged in the tracker, the same template's badge is hidden again.
        Tracker.logTemplateId("t7");
        cell.bindTemplate(template, 0);
        assertEquals(View.GONE, cell.getMIvPremium().getVisibility());

        Tracker.confirmedTemplates.clear();
        UserSession.INSTANCE.setLifetimeVip(true);
        template.status = 5;
        // Lifetime VIP hides the badge, and status 5 hides the status icon.
        cell.bindTemplate(template, 0);
        assertEquals(View.GONE, cell.getMIvPremium().getVisibility());
        assertEquals(View.GONE, cell.getMIvStatus().getVisibility());

        UserSession.INSTANCE.setLifetimeVip(false);
        template.premiumLevel = 0;
        // A premium level of 0 hides the badge even though the guest flag is still set.
        cell.bindTemplate(template, 0);
        assertEquals(View.GONE, cell.getMIvPremium().getVisibility());
    }
}
