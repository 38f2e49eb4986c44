package obrenor;

/** Holds a config value once the config has delivered it; null until then. */
public final class ConfigHolder3 {
    public static volatile String value;

    private ConfigHolder3() {
    }

    public static String getValue() {
        return value;
    }
}
