package obrenor;

/**
 * A page indicator that follows the selected page.
 */
public interface PageIndicator {
    void onPageSelected(int position);
}
