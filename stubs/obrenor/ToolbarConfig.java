package obrenor;

/**
 * Stand-in for the image picker library's ToolbarConfig: the theme values the app sets (only setters are
 * called; the stand-in picker shows no screen of its own).
 */
public class ToolbarConfig {
    public int backgroundColor;
    public boolean showBack;
    public int backIcon;
    public int moreIcon;
    public int titleColor;
    public int subtitleColor;
    public boolean showShadow;

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public void setMoreIcon(int moreIcon) {
        this.moreIcon = moreIcon;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }
}
