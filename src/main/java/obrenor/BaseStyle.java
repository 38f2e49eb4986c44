package obrenor;

/**
 * An effect style: whether it is on, and how strong.
 */
public class BaseStyle {
    public final boolean enabled;
    public final float intensity;

    public BaseStyle(boolean enabled, float intensity) {
        this.enabled = enabled;
        this.intensity = intensity;
    }
}
