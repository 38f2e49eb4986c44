package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.filter.camera.lite.R;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeopleRewardDialogTest {
    private int finished;

    private PeopleRewardDialog open(AppCompatActivity activity) {
        // The tap throttle is process-wide; earlier tests' taps must not count.
        ClickThrottle.lastClickTimes.clear();
        PeopleRewardDialog dialog = new PeopleRewardDialog.Companion().newInstance();
        dialog.setOnFinishCallback(() -> {
            finished++;
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "people");
        AdTestSupport.idle();
        dialog.getView().findViewById(R.id.tvReWardWatchAD).performClick();
        return dialog;
    }

    @Test
    public void watchedAdClosesTheDialogAndFinishes() throws Exception {
        AdTestSupport.start();
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        PeopleRewardDialog dialog = open(activity);
        AdTestSupport.idle();
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(0, finished);
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        AdTestSupport.idle();
        assertEquals(1, finished);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void failedAdToastsAndStillFinishes() throws Exception {
        Application app = AdTestSupport.start();
        AdUtils.init(app, new AdConfig.Builder().setAgreedCheck(() -> false).build());
        open(AdTestSupport.resumedActivity());
        AdTestSupport.idle();
        assertEquals(1, finished);
        assertEquals(app.getString(com.oneandroid.cuthorcts.R.string.a1c), ShadowToast.getTextOfLatestToast());
    }
}
