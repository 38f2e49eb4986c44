/*
 * Checks that AppHolderPremiumCallback.onBack calls off a pending unsubscribe rewarded ad. The ad
 * stack starts with consent and two rewarded positions, and the request shows a loading dialog.
 * After onBack and an idle main looper, the dialog is gone and the content frame has its original
 * child count.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHolderPremiumCallbackTest {
    /**
     * Counts completion callbacks, and it must stay at zero when the ad is called off.
     */
    private int completed;

    @Test
    public void backOutOfPremiumUnlockCallsTheNewcomerAdOff() throws Exception {
        AdTestSupport.start("adPosId.am.rewarded.unsubscribe=a1", "adPosId.groMore.rewarded.unsubscribe=g1");
        AppCompatActivity activity = AdTestSupport.resumedActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        NewcomerGuideAdsManager.instance.showUnsubscribeRewardedAd(activity, () -> {
            completed++;
            return Unit.INSTANCE;
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        new AppHolderPremiumCallback().onBack();
        AdTestSupport.idle();
        assertFalse(loading.isShowing());
        assertEquals(before, content.getChildCount());
        assertEquals(0, completed);
    }
}
