package obrenor;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that hosts the face-trick presenters and pages; getContext() is the activity itself.
 */
public abstract class HostActivity extends AppCompatActivity {
    public Context getContext() {
        return this;
    }
}
