package obrenor;

/**
 * Lays out a page indicator: the span its dots take for the given size.
 */
public interface IndicatorRenderer {
    IndicatorDrawer.Span computeBounds(int width, int height);
}
