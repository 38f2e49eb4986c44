package obrenor;

/**
 * Base of the app's configuration contracts (AppConfig2).
 */
public interface BaseConfig {
}
