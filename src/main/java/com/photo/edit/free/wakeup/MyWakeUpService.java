package com.photo.edit.free.wakeup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the keep-alive SDK starts to wake the app: it binds nothing.
 */
public class MyWakeUpService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
