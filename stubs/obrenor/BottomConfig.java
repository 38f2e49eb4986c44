package obrenor;

/**
 * Stand-in for the image picker library's BottomConfig: the theme values the app sets (only setters are
 * called; the stand-in picker shows no screen of its own).
 */
public class BottomConfig {
    public int backgroundColor;
    public boolean visible;
    public int textColor;
    public int iconColor;
    public int selectedColor;

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
