/*
 * Keeps one lazily created shared Builder holding an options callback and a settings tracker. The
 * getters create it on demand, so they return null fields until the setters have run, and
 * checkConfig and Builder.validate throw unless both fields are set. getInstance also passes its
 * context to AppContextHolder.init on every call.
 */
package obrenor;

import android.content.Context;

public class ConfigHolder2 {
    public static Builder instance;

    public static EventTracker3 getSettings() {
        return getOrCreate().settings;
    }

    public static SettingsCallback getOptions() {
        return getOrCreate().options;
    }

    public static void checkConfig() throws Exception {
        Builder current = instance;
        if (current == null ||
            current.settings == null ||
            current.options == null) {
            throw new Exception("config must not be null");
        }
    }

    /**
     * A static synchronized method locks ConfigHolder2.class, the same monitor getInstance uses,
     * so both creation paths are serialized.
     */
    public static synchronized Builder getOrCreate() {
        if (instance == null) {
            instance = new Builder();
        }
        return instance;
    }

    public static Builder getInstance(final Context ctx) {
        if (instance == null) {
            synchronized (ConfigHolder2.class) {
                if (instance == null) {
                    instance = new Builder();
                }
            }
        }
        AppContextHolder.init(ctx);
        return instance;
    }

    public static class Builder {
        public SettingsCallback options;
        public EventTracker3 settings;

        public Builder setOptions(final SettingsCallback config) {
            options = config;
            return this;
        }

        public Builder setSettings(final EventTracker3 settings) {
            this.settings = settings;
            return this;
        }

        public void validate() throws Exception {
            // Checks the shared instance held by ConfigHolder2, not necessarily this builder.
            ConfigHolder2.checkConfig();
        }
    }
}
