/*
 * Reads one category's id, name, type and icon URL from a JSON object once, at construction, and
 * exposes them read-only through getters.
 */
package obrenor;

import org.json.JSONObject;

/** A sticker category: id, name, type and icon. */
public class SolidCategoryInfo {
    private final int id;
    private final String name;
    private final int type;
    private final String iconUrl;

    /**
     * optInt and optString do not throw on a missing key: the numbers become 0 and the text
     * becomes an empty string.
     */
    public SolidCategoryInfo(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        type = json.optInt("type");
        iconUrl = json.optString("iconUrl");
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public int getType() { return type; }
    public String getIconUrl() { return iconUrl; }
}
