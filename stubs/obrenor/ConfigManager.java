package obrenor;

import android.content.Context;

/**
 * Stand-in for the closed SDK's config loader: it keeps the five values it is given and, with no
 * server behind it, answers the callback at once with no config.
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    public static ConfigBuilder builder(Context context) {
        return new ConfigBuilder(context);
    }

    public static void load(ConfigBuilder builder) {
        if (builder.callback != null) {
            builder.callback.onConfigLoaded(builder.context, null);
        }
    }

    public static final class ConfigBuilder {
        final Context context;
        final String[] values = new String[5];
        ConfigCallback callback;

        ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder setValue1(String v) {
            values[0] = v;
            return this;
        }

        public ConfigBuilder setValue2(String v) {
            values[1] = v;
            return this;
        }

        public ConfigBuilder setValue3(String v) {
            values[2] = v;
            return this;
        }

        public ConfigBuilder setValue4(String v) {
            values[3] = v;
            return this;
        }

        public ConfigBuilder setValue5(String v) {
            values[4] = v;
            return this;
        }

        public ConfigBuilder setCallback(ConfigCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
