/*
 * Shows the about screen from activity_about and sets its version text to the version name read
 * from the package manager. The text is empty if the package lookup fails.
 */
package obrenor;

import android.os.Bundle;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;
import com.photo.edit.free.CameraApp;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.about_version)).setText(CameraApp.Companion.getVersion());
    }
}
