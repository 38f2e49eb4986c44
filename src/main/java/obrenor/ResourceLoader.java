package obrenor;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the items of a content list reply {code, message, data: {list: [...]}}: each object of
 * data.list becomes one item. Loaders of other item types override parseItem.
 */
public class ResourceLoader {
    protected final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    /** fromNetwork is false when the reply comes from the cache; the items are the same. */
    public List<Object> parse(JSONObject root, boolean fromNetwork) {
        List<Object> items = new ArrayList<>();
        Object data = root.opt("data");
        JSONArray list = data instanceof JSONArray ? (JSONArray) data
                : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("list") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                items.add(parseItem(item));
            }
        }
        return items;
    }

    protected Object parseItem(JSONObject item) {
        return new ResourceInfo(item);
    }
}
