package obrenor;

/**
 * Switches by app group, and the remote config the hosts are read from (HostUrlsKt).
 * This build belongs to none of the groups.
 */
public final class FeatureGate {
    public enum FlagGroup {
        MITIAN, XINLV, ROUGUANG, XIUYING
    }

    public interface ConfigSource {
        String get(String key);
    }

    private FeatureGate() {
    }

    public static boolean isEnabled(FlagGroup... groups) {
        return false;
    }

    /** The remote config's plain values, or null before the app context is known. */
    public static ConfigSource getConfig() {
        if (!AppContextHolder.isReady()) {
            return null;
        }
        return key -> ConfigProvider.getString(key, null);
    }
}
