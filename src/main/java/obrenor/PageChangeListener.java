/*
 * Callback for page scroll and page selection events, each passing one int.
 */
package obrenor;

public interface PageChangeListener {
    void onPageScrolled(int i);

    void onPageSelected(int i);
}
