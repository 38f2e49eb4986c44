package obrenor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

/**
 * State shared by the face pages: per-type ad placements (stored in the private preferences file
 * "preference_store"; a placement is used once: clearType drops it), the last type, the photo-age
 * setting, and the image filter provider with the bitmap and activity it works on.
 */
public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();
    public static final PreferenceStore instance = INSTANCE;

    public ImageFilterProvider filterProvider = new ImageFilterProviderImpl();
    public Bitmap bitmap;
    public Activity activity;

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    private static String placementKey(String type, boolean younger) {
        return younger ? type + "_younger" : type;
    }

    /** The placement stored for the type, or "" when there is none. */
    public String getString(String type, boolean younger) {
        return prefs().getString(placementKey(type, younger), "");
    }

    public String resolvePlacement(String type, boolean younger) {
        return getString(type, younger);
    }

    public void saveType(String type) {
        prefs().edit().putString("last_type", type).apply();
    }

    public void clearType(String type) {
        prefs().edit().remove(placementKey(type, false)).remove(placementKey(type, true)).apply();
    }

    /** The source name reported for a page tag: the tag itself. */
    public String resolveSource(String tag) {
        return tag;
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public ImageFilterProvider getFilterProvider() {
        return filterProvider;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
