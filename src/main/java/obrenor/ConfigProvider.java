package obrenor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Remote config. No config server is reached here: a config file is read from the app's files
 * folder (where a fetch would leave it), else from the assets, and a key that neither holds gives
 * the caller's default. Keys read without a file name come from REMOTE_FILE.
 */
public final class ConfigProvider {
    public static final String REMOTE_FILE = "remote_config.prop";
    public static final ConfigProvider instance = new ConfigProvider();

    public Listener listener;

    /** Told when a fetch starts and stops. */
    public interface Listener {
        void onStart();

        void onStop();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Would start a fetch with the given timeout (ms); with no server the local files stand. */
    public void init(int timeoutMillis) {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static String getString(String key, String defaultValue) {
        return ConfigProperties.getProperty(REMOTE_FILE, key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(REMOTE_FILE, key, defaultValue);
    }

    public static int getInt(String file, String key, int defaultValue) {
        try {
            return Integer.parseInt(ConfigProperties.getProperty(file, key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getString(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The latest fetched copy of the named config file, or null with no context. */
    public static File getConfigFile(String name) {
        Context context = getContext();
        return context == null ? null : ConfigProperties.cloudFile(context, name);
    }

    /** Named property files: files folder first, then assets. */
    public static final class ConfigProperties {
        private ConfigProperties() {
        }

        /** Where a fetch leaves the latest copy of the named file. */
        public static File cloudFile(Context context, String name) {
            return new File(context.getFilesDir(), name);
        }

        /** The named file (files folder first, then assets), or null when neither has it. */
        public static InputStream open(String file) {
            Context context = getContext();
            if (context == null) {
                return null;
            }
            File local = cloudFile(context, file);
            try {
                return local.isFile() ? new FileInputStream(local) : context.getAssets().open(file);
            } catch (IOException e) {
                return null;
            }
        }

        public static String getProperty(String file, String key, String defaultValue) {
            Context context = getContext();
            if (context == null) {
                return defaultValue;
            }
            Properties properties = new Properties();
            File local = cloudFile(context, file);
            try (InputStream in = local.isFile() ? new FileInputStream(local) : context.getAssets().open(file)) {
                properties.load(in);
            } catch (IOException e) {
                return defaultValue;
            }
            return properties.getProperty(key, defaultValue);
        }
    }
}
