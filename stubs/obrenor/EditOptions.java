package obrenor;

/**
 * Stand-in for the image picker library's EditOptions: the theme values the app sets (only setters are
 * called; the stand-in picker shows no screen of its own).
 */
public class EditOptions {
    public AnimConfig animConfig;
    public ToolbarConfig toolbarConfig;
    public TabConfig tabConfig;
    public BottomConfig bottomConfig;

    public void setAnimConfig(AnimConfig animConfig) {
        this.animConfig = animConfig;
    }

    public void setToolbarConfig(ToolbarConfig toolbarConfig) {
        this.toolbarConfig = toolbarConfig;
    }

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setBottomConfig(BottomConfig bottomConfig) {
        this.bottomConfig = bottomConfig;
    }
}
