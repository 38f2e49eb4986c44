package obrenor;

/** A named config entry of ConfigSource. */
public final class ConfigValue {
    private final String name;

    public ConfigValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
