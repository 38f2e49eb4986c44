package obrenor;

/**
 * Stand-in for the image picker library's TabConfig: the theme values the app sets (only setters are
 * called; the stand-in picker shows no screen of its own).
 */
public class TabConfig {
    public int selectedColor;
    public int indicatorColor;
    public int unselectedColor;
    public boolean scrollable;
    public int backgroundColor;
    public int tabBackground;

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTabBackground(int tabBackground) {
        this.tabBackground = tabBackground;
    }
}
