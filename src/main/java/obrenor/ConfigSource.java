package obrenor;

/** The config entries DefaultConfig picks from. */
public final class ConfigSource {
    public static final ConfigValue TRANSFER_DESC = new ConfigValue("TRANSFER_DESC");

    private ConfigSource() {
    }
}
