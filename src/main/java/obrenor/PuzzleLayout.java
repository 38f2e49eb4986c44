package obrenor;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: the piece areas as fractions of a square canvas (0..1 on both axes), the
 * kind it belongs to (0 classic grid, 1 other grids) and its number within that kind.
 */
public class PuzzleLayout {
    private final String id;
    private final int type;
    private final int themeId;
    private final List<RectF> areas = new ArrayList<>();

    public PuzzleLayout(String id, int type, int themeId, List<RectF> areas) {
        this.id = id;
        this.type = type;
        this.themeId = themeId;
        this.areas.addAll(areas);
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getPieceCount() {
        return areas.size();
    }

    /** The area of one piece, in fractions of the canvas. */
    public RectF getArea(int index) {
        return areas.get(index);
    }
}
