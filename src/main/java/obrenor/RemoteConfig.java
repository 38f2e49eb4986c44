package obrenor;

/**
 * The ad settings of the remote config (ad position ids, timeouts), read through ConfigProvider;
 * a key the config lacks reads as null.
 */
public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    public String getString(String key) {
        return ConfigProvider.getString(key, null);
    }

    public Long getLong(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The native ad slot of the benefits dialog. */
    public AdSlot getNativeAdConfig() {
        return new AdSlot(0, null);
    }
}
