/*
 * Gives ResourceLoader its per-item step, turning each JSON item of the loaded list into a
 * SolidCategoryInfo, so the loader yields category objects instead of raw JSON.
 */
package obrenor;

import android.content.Context;

import org.json.JSONObject;

/** Parses sticker categories (StickerLoader.loadStickers). */
public class ExtraCategoryLoader extends ResourceLoader {
    public ExtraCategoryLoader(Context context) {
        super(context);
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new SolidCategoryInfo(item);
    }
}
