/*
 * Builds a frame either from an id, name, type and path, or from one JSON entry of the frame list
 * plus its category. Each of the three size arrays holds four ints in left, top, right, bottom
 * order. The bitmap is the only field set after construction.
 */
package obrenor;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A photo frame of the frame catalogue (FrameCache): what the frame list gives for it, and the
 * tile sizes FrameBorderView cuts its image by (left, top, right, bottom each).
 */
public class Frame {
    private final int id;
    private final String name;
    private final int type;
    private final String path;
    private final String zipUrl;
    private final int classifyId;
    private final String classifyName;
    private final int[] borderSizes;
    private final int[] cornerSizes;
    private final int[] insets;
    private Bitmap bitmap;

    /**
     * This is a local frame: it has no zip URL, its category is 0, its category name falls back to
     * the frame's own name, and every size is zero.
     */
    public Frame(int id, String name, int type, String path) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.path = path;
        this.zipUrl = null;
        this.classifyId = 0;
        this.classifyName = name;
        this.borderSizes = new int[4];
        this.cornerSizes = new int[4];
        this.insets = new int[4];
    }

    /**
     * A missing id or type reads as 0 and a missing name as an empty string, while a missing path
     * or zipUrl stays null.
     */
    public Frame(JSONObject json, int classifyId, String classifyName) {
        this.id = json.optInt("id");
        this.name = json.optString("name");
        this.type = json.optInt("type");
        this.path = json.optString("path", null);
        this.zipUrl = json.optString("zipUrl", null);
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.borderSizes = sizes(json.optJSONArray("borderSizes"));
        this.cornerSizes = sizes(json.optJSONArray("cornerSizes"));
        this.insets = sizes(json.optJSONArray("insets"));
    }

    /**
     * Always returns four entries. A null array gives all zeros, a short one pads with 0, and
     * extra entries are dropped, so [5, 8] gives {5, 8, 0, 0}.
     */
    private static int[] sizes(JSONArray array) {
        int[] sizes = new int[4];
        for (int i = 0; array != null && i < 4; i++) {
            sizes[i] = array.optInt(i);
        }
        return sizes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    /**
     * The array itself is returned, so a caller's writes change this frame's sizes.
     */
    public int[] getBorderSizes() {
        return borderSizes;
    }

    public int[] getCornerSizes() {
        return cornerSizes;
    }

    public int[] getInsets() {
        return insets;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
