/*
 * Declares how to build a Notification for a CancelRequest and how long it stays displayed.
 */
package obrenor;

import android.app.Notification;
import android.content.Context;

public interface NotificationProvider
{
    Notification createNotification(Context context, CancelRequest request);

    long getDisplayTime();
}
