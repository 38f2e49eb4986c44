/*
 * Previews one picture from a RequestWrapper and offers the request callback's file actions on it.
 * launch parks the request in the static pending slot and starts the screen. onCreate takes over
 * the retained request or, failing that, pending, then clears the slot. It then loads the first
 * item's picture with Glide and wires the four action buttons to the callback.
 * onRetainCustomNonConfigurationInstance hands the request back across a configuration change,
 * because pending is already empty by then.
 */
package com.photo.edit.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.oneandroid.cuthorcts.R;

import java.util.List;

import obrenor.HistoryItem;
import obrenor.RequestWrapper;
import obrenor.ResultCallback2;

/**
 * The album preview: shows the first picture of the request it was launched with (an item's path,
 * else its header), with the request callback's file actions on it (share list, rename, open,
 * send). The request holds an Activity and a callback, so it is handed over in memory.
 */
public class AlbumPreviewActivity extends AppCompatActivity {
    public static RequestWrapper pending;
    public RequestWrapper request;

    public static void launch(RequestWrapper request) {
        Activity activity = request.getActivity();
        if (activity == null) {
            // Without an activity to start from, nothing is launched and pending keeps its old
            // value.
            return;
        }
        pending = request;
        activity.startActivity(new Intent(activity, AlbumPreviewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_album_preview);
        Object retained = getLastCustomNonConfigurationInstance();
        // The retained request must come first: after a rotation pending is null, and reading only
        // pending would lose the request.
        request = retained instanceof RequestWrapper ? (RequestWrapper) retained : pending;
        // Clearing the slot means a later screen cannot pick up this request, and the static field
        // no longer holds the request's Activity.
        pending = null;
        ImageView image = findViewById(R.id.vip_preview_image);
        image.setOnClickListener(v -> finish());
        String path = firstPath();
        if (path != null) {
            Glide.with(image).load(path).into(image);
        }
        ResultCallback2 callback = request == null ? null : request.getCallback();
        // With no picture or no callback, the whole action row is hidden and no click handlers are
        // set; tapping the image still closes the screen.
        if (path == null || callback == null) {
            findViewById(R.id.vip_preview_actions).setVisibility(View.GONE);
            return;
        }
        // The rename dialog gets a Handler on the main looper, so the work it posts runs on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        findViewById(R.id.vip_preview_share).setOnClickListener(v -> callback.showShareList(this, path));
        findViewById(R.id.vip_preview_rename).setOnClickListener(v -> callback.showSelectDialog(this, path, handler));
        findViewById(R.id.vip_preview_open).setOnClickListener(v -> callback.openFile(this, path));
        findViewById(R.id.vip_preview_send).setOnClickListener(v -> callback.sendFileAsync(this, path));
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return request;
    }

    public String firstPath() {
        if (request == null) {
            return null;
        }
        List<HistoryItem> items = request.buildItems();
        if (items.isEmpty()) {
            return null;
        }
        HistoryItem item = items.get(0);
        // An item without a path falls back to its header, which may itself be null.
        return item.path != null ? item.path : item.header;
    }
}
