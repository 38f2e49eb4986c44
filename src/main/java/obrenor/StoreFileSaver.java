package obrenor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records each downloaded sticker and store file (type, id, name, local path) in the preferences
 * "store_files", keyed by type and id, so the store knows what it holds.
 */
public final class StoreFileSaver {
    public static final StoreFileSaver INSTANCE = new StoreFileSaver();

    private StoreFileSaver() {
    }

    public void saveSticker(Context context, String path, CutoutItem item) {
        save(context, item.getType(), item.getId(), item.getName(), path);
    }

    public void saveStore(Context context, String path, StoreBean item) {
        save(context, item.getType(), item.getId(), item.getName(), path);
    }

    private void save(Context context, int type, String id, String name, String path) {
        try {
            String record = new JSONObject().put("type", type).put("id", id).put("name", name).put("path", path).toString();
            context.getSharedPreferences("store_files", Context.MODE_PRIVATE).edit().putString(type + "_" + id, record).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
