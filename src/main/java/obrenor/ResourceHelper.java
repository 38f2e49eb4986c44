package obrenor;

import android.content.Context;

/**
 * Rebuilds a layer item of the filter panel from its id.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static LayerItem createItem(Context context, int kind) {
        LayerItem item = new LayerItem();
        item.kind = kind;
        item.name = String.valueOf(kind);
        return item;
    }
}
