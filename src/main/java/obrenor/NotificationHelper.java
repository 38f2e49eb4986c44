/*
 * Shows a notification only after the injected notification service allows it. On Android O and
 * later it first creates the "nox" channel if it is missing. It then takes a provider from the
 * service, or builds one from the config's bitmaps, records a tracking event, and posts the
 * notification under an id from a rotating pool. Finally it tells the capture handler, if there is
 * one. With one id in the pool, each notification replaces the previous one, and cancelAll clears
 * every pooled id.
 */
package obrenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.LinkedList;

public class NotificationHelper {

  //only one
  public static final int[] notificationIds =
      new int[] {//
          1110,//
      };

  /**
   * Filled once in the static block; rotation keeps its size fixed, so cancelAll visits every id
   * that has ever been handed out.
   */
  public static final LinkedList<Integer> idQueue = new LinkedList<>();

  static {
    for (int i : notificationIds) {
      idQueue.addLast(i);
    }
  }

  /**
   * Takes the head, appends it back to the tail and returns it, so a pool of A and B yields A, B,
   * A and so on; it throws only if the pool is empty.
   */
  public static int nextNotificationId() {
    if (idQueue.isEmpty()) {
      throw new IllegalStateException("impossible");
    } else {
      final int id = idQueue.poll().intValue();
      idQueue.addLast(id);
      return id;
    }
  }

  public static boolean showNotification(Context context, NotificationData.NotificationConfig config) {
    if (!Injector.getRegistry().getNotificationService().canShow(context, config)) {
      return false;
    }
    // Channels exist only from API 26; the lookup avoids re-creating an existing channel on each
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      String id = "nox";
      if (notificationManager != null && notificationManager.getNotificationChannel(id) == null) {
        NotificationChannel channel = new NotificationChannel(id, "nox", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
      }
    }
    NotificationProvider notificationProvider =
        Injector.getRegistry().getNotificationService().createProvider(config);
    // Used when the service supplies no provider for this config.
    if (notificationProvider == null) {
      notificationProvider =
          createTask(context, config.firstImage, config.secondImage,
              config.displayTime);
    }
    EventTracker.track(67305333,
        EventFactory.create(notificationProvider.getDisplayTime(), config.category, "notify"), true);
    Notification notification =
        notificationProvider.createNotification(context, config.cancelRequest);
    notification.contentIntent = config.contentIntent;
    notification.deleteIntent = config.deleteIntent;
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancelling before notifying with the same id removes any earlier notification under that id
    // first.
    final int nextNotificationId = nextNotificationId();
    notificationManager.cancel(nextNotificationId);
    notificationManager.notify(nextNotificationId, notification);
    CaptureHandler captureHandler = Injector.getRegistry().getNotificationService().getCaptureHandler();
    if (captureHandler != null) {
      captureHandler.onNotificationShown();
    }
    return true;
  }

  /**
   * A null secondImage selects the single-image provider; otherwise both bitmaps go to the
   * dual-image one.
   */
  public static NotificationProvider createTask(final Context context, Bitmap firstImage,
                                                Bitmap secondImage, long displayTime) {
    final NotificationProvider task;
    if (secondImage == null) {
      task = new SingleImageFactory(displayTime, firstImage);
    } else {
      task = new DualImageFactory(displayTime, firstImage, secondImage);
    }
    return task;
  }

  /**
   * Cancels each pooled id, which covers every id nextNotificationId can return.
   */
  public static void cancelAll(Context context, CancelRequest request) {
    NotificationManager notificationManager = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);
    for (int id : idQueue) {
      notificationManager.cancel(id);
    }
  }

}
