package obrenor;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** A notification showing two images: the first as its icon, the second as its big picture. */
public final class DualImageFactory extends SingleImageFactory {
    public final Bitmap secondImage;

    public DualImageFactory(long displayTime, Bitmap firstImage, Bitmap secondImage) {
        super(displayTime, firstImage);
        this.secondImage = secondImage;
    }

    @Override
    public Notification createNotification(Context context, CancelRequest request) {
        return builder(context).setLargeIcon(image)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(secondImage)).build();
    }
}
