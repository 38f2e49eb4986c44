package obrenor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.oneandroid.cuthorcts.R;

/**
 * Authorization settings: the app's permissions are granted or withdrawn in the system's page for
 * the app, which the button opens.
 */
public class AuthorizationSettingsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorization_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.authorization_open).setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
    }
}
