// Stand-in for the photo editor module's screen (the module is not here): it shows the photo.
package com.photo.edit.free.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The photo editor's screen, opened for a result with a picked photo and the place it was opened
 * from: it shows that photo.
 */
public class SnapEditActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_FROM = "from";

    public static void start(Activity activity, String path, String from, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SnapEditActivity.class)
                .putExtra(EXTRA_PATH, path).putExtra(EXTRA_FROM, from), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH)));
        setContentView(photo);
    }
}
