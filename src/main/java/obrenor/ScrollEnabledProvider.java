package obrenor;

/**
 * Tells a list whether it may scroll.
 */
public interface ScrollEnabledProvider {
    boolean isScrollEnabled();
}
