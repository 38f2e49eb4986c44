package obrenor;

/**
 * Stand-in for the attribution SDK's status probe: with no SDK here, no property is known (the
 * caller's default comes back) and the install's attribution status stays unknown (-1).
 */
public final class SuStatusProbe {
    private SuStatusProbe() {
    }

    public static String getProperty(String key, String defaultValue) {
        return defaultValue;
    }

    public static int getStatus() {
        return -1;
    }
}
