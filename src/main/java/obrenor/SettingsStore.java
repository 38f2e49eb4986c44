package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

/**
 * Page table settings, in the private preferences file "page_table_settings": whether only
 * allowed values are kept ("only_allowed") and the set of allowed values ("allowed").
 */
public class SettingsStore {
    public static SettingsStore instance;

    private final SharedPreferences preferences;

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("page_table_settings", Context.MODE_PRIVATE);
    }

    public boolean isFeatureEnabled() {
        return preferences.getBoolean("only_allowed", false);
    }

    public boolean isAllowed(String value) {
        return preferences.getStringSet("allowed", Collections.<String>emptySet()).contains(value);
    }
}
