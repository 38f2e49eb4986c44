package obrenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.lorvaria.mediation.core.AdSwitch;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the ad stack as the app does (consent given) and writes remote-config ad settings. */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    public static Application start(String... remoteConfigLines) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AdSwitch.instance.setEnabled(true);
        AdUtils.init(app, new AdConfig.Builder().setAgreedCheck(() -> true).setTimeout(30).build());
        remoteConfig(app, remoteConfigLines);
        return app;
    }

    /** Writes the remote-config ad settings alone (for a start that the app itself makes). */
    public static void remoteConfig(Application app, String... lines) throws IOException {
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), ConfigProvider.REMOTE_FILE))) {
            for (String line : lines) {
                out.write(line + "\n");
            }
        }
    }

    public static AppCompatActivity resumedActivity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
