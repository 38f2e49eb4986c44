/*
 * A BaseStyle that passes its enabled flag and intensity straight to the base.
 */
package obrenor;

public final class BlurStyle extends BaseStyle {

    public BlurStyle(boolean enabled, float intensity) {
        super(enabled, intensity);
    }
}
