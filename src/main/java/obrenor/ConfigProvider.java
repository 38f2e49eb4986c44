package obrenor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Remote config. Values live in named .prop files: the copy the config service last wrote to
 * files/cloud_config/NAME wins, else the copy bundled in assets/NAME, else the caller's default.
 * The plain switches (getInt(key, def) and the like) live in MAIN_FILE.
 */
public final class ConfigProvider {
    public static final String MAIN_FILE = "remote_config.prop";
    public static final ConfigProvider instance = new ConfigProvider();

    public interface Listener {
        void onStart();

        void onStop();
    }

    // No config service runs here: init fetches nothing, so there is no fetch to time out or to
    // report to a listener; the values come from the files above.
    public void init(int timeoutMillis) {
    }

    public void setListener(Listener listener) {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static int getInt(String key, int def) {
        return getInt(MAIN_FILE, key, def);
    }

    public static int getInt(String file, String key, int def) {
        String value = ConfigProperties.getProperty(file, key, null);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        String value = ConfigProperties.getProperty(MAIN_FILE, key, null);
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        return ConfigProperties.getProperty(MAIN_FILE, key, def);
    }

    public static final class ConfigProperties {
        private ConfigProperties() {
        }

        /** Where the config service keeps its latest copy of the named file. */
        public static File cloudFile(Context context, String name) {
            return new File(new File(context.getFilesDir(), "cloud_config"), name);
        }

        public static String getProperty(String file, String key, String def) {
            Context context = getContext();
            if (context == null) {
                return def;
            }
            Properties properties = new Properties();
            File cloud = cloudFile(context, file);
            try (InputStream in = cloud.isFile() ? new FileInputStream(cloud) : context.getAssets().open(file)) {
                properties.load(in);
            } catch (IOException e) {
                return def;
            }
            return properties.getProperty(key, def);
        }
    }
}
