/*
 * Builds a SolidCategoryInfo from each JSON item and keeps only the categories whose type equals
 * the one set at construction.
 */
package obrenor;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Parses the sticker categories of one type (StickerLoader.loadStickers). */
public class TypedCategoryLoader extends ResourceLoader {
    private final int type;

    public TypedCategoryLoader(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public List<Object> parse(JSONObject root, boolean fromNetwork) {
        List<Object> categories = new ArrayList<>();
        // Filtering runs after the base parse, so items of other types are built and then dropped.
        // Order is kept, and no match gives an empty list, never null.
        for (Object item : super.parse(root, fromNetwork)) {
            if (((SolidCategoryInfo) item).getType() == type) {
                categories.add(item);
            }
        }
        return categories;
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new SolidCategoryInfo(item);
    }
}
