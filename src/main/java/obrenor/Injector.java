package obrenor;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's service registry. Its notification service lets a notification show when the user
 * allows the app's notifications, and leaves the provider (built-in) and the capture hook unset.
 */
public final class Injector {
    private static final Registry registry = new Registry();

    private Injector() {
    }

    public static Registry getRegistry() {
        return registry;
    }

    public static final class Registry {
        public NotificationService notificationService = new NotificationService();

        public NotificationService getNotificationService() {
            return notificationService;
        }
    }

    public static class NotificationService {
        public boolean canShow(Context context, NotificationData.NotificationConfig config) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        /** A provider of the service's own; null leaves the choice to NotificationHelper. */
        public NotificationProvider createProvider(NotificationData.NotificationConfig config) {
            return null;
        }

        public CaptureHandler getCaptureHandler() {
            return null;
        }
    }
}
