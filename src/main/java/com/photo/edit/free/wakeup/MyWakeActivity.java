package com.photo.edit.free.wakeup;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity the keep-alive SDK opens to wake the app: it only finishes.
 */
public class MyWakeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
