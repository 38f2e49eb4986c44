// Stand-in for the music photo editor module's screen (the module is not here): it shows the photo.
package com.music;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The music photo editor's screen, opened with a picked photo: it shows that photo.
 */
public class MusicPhotoEditActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "path";
    public static final MusicEditor musicPhotoEditor = new MusicEditor();

    public static final class MusicEditor {
        public void start(Activity activity, String path) {
            activity.startActivity(new Intent(activity, MusicPhotoEditActivity.class).putExtra(EXTRA_PATH, path));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH)));
        setContentView(photo);
    }
}
