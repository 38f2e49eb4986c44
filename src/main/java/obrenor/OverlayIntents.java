/*
 * Builds or launches an Intent for OverlayActivity that carries an OverlayAd and a
 * show-on-install-day string as extras. createPendingIntent wraps the Intent in an immutable
 * activity PendingIntent with request code 0. startOverlayActivity logs a pg_pull event and then
 * starts the activity directly. It swallows any exception, so a failed launch is silent.
 */
package obrenor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class OverlayIntents {

    public static final PendingIntent createPendingIntent(Context context, OverlayAd overlayAd, String showOnInstallDay) {
        Intent intent = new Intent(context, OverlayActivity.class);
        intent.putExtra("key_overlay", overlayAd);
        intent.putExtra("key_show_on_install_day", showOnInstallDay);
        intent.addFlags(335544320);
        return PendingIntent.getActivity(context, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
    }

    public static final void startOverlayActivity(Context context, OverlayAd overlayAd, String showOnInstallDay) {
        try {
            // When overlayAd is null, the event is still logged, with null unit id and title.
            EventLogger.logEvent("pg_pull", null, showOnInstallDay, overlayAd == null ? null : overlayAd.getUnitId(), null, overlayAd == null ? null : overlayAd.getTitle(), null, null, null, null, null);
            Intent intent = new Intent(context, OverlayActivity.class);
            intent.putExtra("key_overlay", overlayAd);
            intent.putExtra("key_show_on_install_day", showOnInstallDay);
            intent.addFlags(335544320);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
