/*
 * A ResourceLoader whose parseItem hook wraps each category JSON object in a SolidCategoryInfo.
 */
package obrenor;

import android.content.Context;

import org.json.JSONObject;

/** Parses sticker categories (StickerLoader.loadStickers). */
public class DefaultCategoryLoader extends ResourceLoader {
    public DefaultCategoryLoader(Context context) {
        super(context);
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new SolidCategoryInfo(item);
    }
}
