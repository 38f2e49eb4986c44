/*
 * Covers NotificationHelper and OverlayIntents. showNotification must create the high-importance
 * channel nox, post under id 1110 with the config's content intent, and leave nothing behind after
 * cancelAll. OverlayIntents builds a PendingIntent to OverlayActivity carrying the install-day
 * value with new-task and clear-top flags. Its direct start carries the OverlayAd as a
 * serializable extra.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscSystemTest {
    @Test
    public void notificationIsPostedOnChannelNoxUnderItsFixedId() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationData.NotificationConfig config = new NotificationData.NotificationConfig();
        // Small blank 8x8 bitmaps are enough, since no check looks at the drawn notification
        // content.
        config.firstImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        config.secondImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        config.displayTime = 5000;
        config.category = "tips";
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        config.contentIntent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        assertTrue(NotificationHelper.showNotification(app, config));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("nox").getImportance());
        // The shadow manager looks up a posted notification by its id, and the helper is expected
        // to post under 1110.
        Notification posted = shadowOf(manager).getNotification(1110);
        assertEquals("nox", posted.getChannelId());
        assertEquals(config.contentIntent, posted.contentIntent);
        // With null as the second argument, cancelAll still removes every posted notification, as
        // the size check shows.
        NotificationHelper.cancelAll(app, null);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void overlayIntentsOpenTheOverlayScreenWithTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        OverlayAd ad = new OverlayAd("unit-1", "Hello");
        PendingIntent pending = OverlayIntents.createPendingIntent(app, ad, "1");
        // getSavedIntent returns the Intent the PendingIntent was built from, so its component,
        // extras and flags can be checked.
        Intent saved = shadowOf(pending).getSavedIntent();
        assertEquals(OverlayActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("1", saved.getStringExtra("key_show_on_install_day"));
        // The equality demands exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, saved.getFlags());

        OverlayIntents.startOverlayActivity(app, ad, "0");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The ad arrives as a Serializable extra, and reading back its title shows its fields made
        // the trip.
        assertEquals("Hello", ((OverlayAd) started.getSerializableExtra("key_overlay")).getTitle());
    }
}
