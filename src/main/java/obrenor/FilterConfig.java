package obrenor;

/**
 * Colour adjustments of a layer: brightness (-100..100, 0 none), contrast and saturation (1 none).
 */
public class FilterConfig {
    public float brightness;
    public float contrast = 1f;
    public float saturation = 1f;

    /** Takes the adjustments of the other config. */
    public void merge(FilterConfig other) {
        if (other == null) {
            return;
        }
        brightness = other.brightness;
        contrast = other.contrast;
        saturation = other.saturation;
    }

    public FilterConfig copy() {
        FilterConfig copy = new FilterConfig();
        copy.merge(this);
        return copy;
    }
}
