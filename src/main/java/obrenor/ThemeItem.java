package obrenor;

/** A themed layout entry, numbered by themeId (layout type 1). */
public class ThemeItem extends PuzzleItem {
    public final int themeId;

    public ThemeItem(PuzzleLayout layout, int themeId) {
        super(layout);
        this.themeId = themeId;
    }
}
