/*
 * Holds fixed integer resource ids for four attributes as compile-time constants.
 */
package obrenor;

public final class AttrResources {

    public static final int cut_filter_array = 2130903041;
    public static final int fontName = 2130903042;
    public static final int font_txt_color = 2130903043;
    public static final int weather_condition = 2130903056;
}
