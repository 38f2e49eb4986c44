package obrenor;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the collage layouts for a number of photos: first the classic grid (type 0), then the
 * other grids (type 1) numbered from 1: one row of columns, one column of rows, and the classic
 * grid turned on its side.
 */
public final class PuzzleLayoutFactory {
    private PuzzleLayoutFactory() {
    }

    /** Every layout offered for n photos, the classic grid first; none for n below 1. */
    public static List<PuzzleItem> create(int n) {
        List<PuzzleItem> items = new ArrayList<>();
        if (n < 1) {
            return items;
        }
        items.add(new ClassicTemplate(new PuzzleLayout("classic_" + n, 0, 0, grid(n, false))));
        if (n > 1) {
            items.add(new GridLayoutItem(new PuzzleLayout("grid_" + n + "_1", 1, 1, strips(n, false)), 1));
            items.add(new GridLayoutItem(new PuzzleLayout("grid_" + n + "_2", 1, 2, strips(n, true)), 2));
        }
        if (n > 2 && n != 4 && n != 9) {
            items.add(new GridLayoutItem(new PuzzleLayout("grid_" + n + "_3", 1, 3, grid(n, true)), 3));
        }
        return items;
    }

    /** The layout of the given type and number for n photos; an unknown number gives the first. */
    public static PuzzleLayout create(int type, int n, int themeId) {
        List<PuzzleItem> items = create(n);
        for (PuzzleItem item : items) {
            if (item.layout.getType() == type && item.layout.getThemeId() == themeId) {
                return item.layout;
            }
        }
        return items.isEmpty() ? new PuzzleLayout("empty", 0, 0, new ArrayList<>()) : items.get(0).layout;
    }

    /** n cells side by side (vertical) or stacked (horizontal strips). */
    private static List<RectF> strips(int n, boolean vertical) {
        List<RectF> areas = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            float a = (float) i / n;
            float b = (float) (i + 1) / n;
            areas.add(vertical ? new RectF(a, 0f, b, 1f) : new RectF(0f, a, 1f, b));
        }
        return areas;
    }

    /**
     * Rows of ceil(sqrt(n)) cells, the last row holding the rest in wider cells; turned, the rows
     * become columns.
     */
    private static List<RectF> grid(int n, boolean turned) {
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + columns - 1) / columns;
        List<RectF> areas = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            int inRow = Math.min(columns, n - r * columns);
            for (int c = 0; c < inRow; c++) {
                float left = (float) c / inRow;
                float right = (float) (c + 1) / inRow;
                float top = (float) r / rows;
                float bottom = (float) (r + 1) / rows;
                areas.add(turned ? new RectF(top, left, bottom, right) : new RectF(left, top, right, bottom));
            }
        }
        return areas;
    }
}
