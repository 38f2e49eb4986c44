/*
 * Holds one shared table of cutout styles, empty at first, and finds a style by its value.
 */
package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * The cutout styles the filter panel offers, found by value.
 */
public final class EditLayerUtils {
    public static final Table table = new Table();

    private EditLayerUtils() {
    }

    public static class Table {
        public final List<CutoutInfo> cutouts = new ArrayList<>();

        /**
         * A linear scan that returns the first match, so with duplicate values the earlier entry
         * wins; null when nothing matches.
         */
        public CutoutInfo findCutout(int value) {
            for (CutoutInfo info : cutouts) {
                if (info.value == value) {
                    return info;
                }
            }
            return null;
        }
    }
}
