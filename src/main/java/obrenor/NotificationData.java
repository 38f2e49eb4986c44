package obrenor;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/** What a posted notification shows and does. */
public final class NotificationData {
    private NotificationData() {
    }

    public static final class NotificationConfig {
        public Bitmap firstImage;
        public Bitmap secondImage;
        /** How long the notification stays (ms). */
        public long displayTime;
        public String category;
        public CancelRequest cancelRequest;
        public PendingIntent contentIntent;
        public PendingIntent deleteIntent;
    }
}
