/*
 * Reads one resource's fields from a JSON object once, at construction, and keeps them in final
 * fields.
 */
package obrenor;

import org.json.JSONObject;

/** One resource of a content list: its id, name, type, file URL, preview image and size. */
public class ResourceInfo {
    private final String id;
    private final String name;
    private final int type;
    private final String url;
    private final String previewUrl;
    private final long size;

    /**
     * The opt getters do not throw: a missing string key reads as an empty string and a missing
     * number as 0, so every field is set even for a sparse object.
     */
    public ResourceInfo(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        type = json.optInt("type");
        url = json.optString("url");
        previewUrl = json.optString("previewUrl");
        size = json.optLong("size");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public long getSize() {
        return size;
    }
}
