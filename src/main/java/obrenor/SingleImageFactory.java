/*
 * Builds a high-priority notification whose large icon is the given bitmap and whose title is the
 * app's label. getDisplayTime reports the same timeout that is handed to the builder.
 */
package obrenor;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** A notification on channel "nox" showing one image, taken down after its display time. */
public class SingleImageFactory implements NotificationProvider {
    public final long displayTime;
    public final Bitmap image;

    public SingleImageFactory(long displayTime, Bitmap image) {
        this.displayTime = displayTime;
        this.image = image;
    }

    @Override
    public Notification createNotification(Context context, CancelRequest request) {
        return builder(context).setLargeIcon(image).build();
    }

    public NotificationCompat.Builder builder(Context context) {
        // On Android 8 and later, channel "nox" has to exist already, or the notification is not
        // shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "nox")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // A display time of zero or less sets no timeout. The notification then stays until it is
        // tapped, which auto-cancel dismisses, or until something else removes it.
        if (displayTime > 0) {
            builder.setTimeoutAfter(displayTime);
        }
        return builder;
    }

    @Override
    public long getDisplayTime() {
        return displayTime;
    }
}
