/*
 * Exposes ConfigSource.TRANSFER_DESC as the default config value, directly or through getDefault.
 */
package obrenor;

public final class DefaultConfig {
  public static final ConfigValue DEFAULT = ConfigSource.TRANSFER_DESC;
  
  public static final ConfigValue getDefault() {
    return DEFAULT;
  }
}
