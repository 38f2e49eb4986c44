package obrenor;

/**
 * The collage editor's style from the remote config ("collage_style"): 0 offers background
 * colours only, anything else colours and pictures.
 */
public final class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    private ThemeConfig() {
    }

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public int getStyle() {
        return ConfigProvider.getInt("collage_style", 1);
    }
}
