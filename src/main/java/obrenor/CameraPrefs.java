/*
 * Keeps camera settings in a private SharedPreferences file named "cameraPref", behind one
 * process-wide instance. The prefs field is set lazily by getInstance, so it must be called before
 * any getter or setter, or prefs is still null. Every read and edit runs under the shared lock
 * object, and writes use apply(). Several setters read the old value first, write the new one, and
 * then report the change through AnalyticsTracker, using the mapping helpers to turn stored codes
 * into readable names.
 */
package obrenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class CameraPrefs {
    /**
     * The shared instance exists from class load, but its prefs stays null until getInstance has
     * run once, so callers should go through getInstance rather than use this field directly.
     */
    public static final CameraPrefs instance = new CameraPrefs();
    /**
     * Assigned once by getInstance; every accessor below dereferences it.
     */
    public SharedPreferences prefs;
    /**
     * Serializes each read and edit of prefs across threads; it is separate from the instance
     * monitor used only for lazy setup.
     */
    public final Object lock = new Object();

    /**
     * Uses check, lock, recheck so that concurrent first calls assign prefs once, while later
     * calls return without locking; AppContextHolder must already hold a context when the first
     * call happens.
     */
    public static CameraPrefs getInstance() {
        if (instance.prefs == null) {
            synchronized (instance) {
                if (instance.prefs == null) {
                    instance.prefs = AppContextHolder.getContext().getSharedPreferences("cameraPref", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * Goes through the generic writer with the same key that isFirstClickSetting reads.
     */
    public void setFirstClickSetting(boolean flag) {
        putBooleanPref("first_click_setting", flag);
    }

    public void setBeautyBackCamera(boolean isbeauty) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("BeautyBackCamera", isbeauty);
            edit.apply();
        }
    }

    public void setTutFilter(boolean isChecked) {
        synchronized (lock) {
            Editor edit = this.prefs.edit();
            edit.putBoolean("TutFilter", isChecked);
            edit.apply();
        }
    }

    public void setWallpaperEnabled(boolean flag) {
        synchronized (lock) {
            Editor edit = this.prefs.edit();
            edit.putBoolean("WallpaperEnabled", flag).apply();
        }
    }

    public void setRecentToolTipShown() {
        synchronized (lock) {
            Editor edit = this.prefs.edit();
            edit.putBoolean("RecentToolTip", true);
            edit.apply();
        }
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public int getCurrentMode() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt("CurrentMode", 0);
        }
        return i;
    }

    /**
     * -1 marks "never saved"; setPictureQuality relies on this sentinel to skip logging on the
     * first write.
     */
    public int getPictureQuality() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt("CameraPictureQuality", -1);
        }
        return i;
    }

    public int getLastFlashMode() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt("LastFlashMode", 1);
        }
        return i;
    }

    public boolean isAutoMirror() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("AutoMirror", true);
        }
        return z;
    }

    public void setBeautyFrontCamera(boolean isbeauty) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("BeautyFrontCamera", isbeauty);
            edit.apply();
        }
    }

    /**
     * Reads the old value before writing so the event fires only on a real change; on fresh state
     * the default is true, so setting false logs true to false, while setting true logs nothing.
     */
    public void setWaterMarkEnabled(boolean flag) {
        boolean z = isWaterMarkEnabled();
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("WaterMarkEnable", flag);
            edit.apply();
        }
        if (z != flag) {
            AnalyticsTracker.logBooleanChange("auto_add_watermark", z, flag);
        }
    }

    /**
     * Defaults to true until setSdcardGuide stores false.
     */
    public boolean isSdcardGuide() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("CameraSdcardGuide", true);
        }
        return z;
    }

    public void setScreenshotsEnabled(boolean flag) {
        synchronized (lock) {
            Editor edit = this.prefs.edit();
            Editor putBoolean = edit.putBoolean("ScreenshotsEnabled", flag);
            putBoolean.apply();
        }
    }

    /**
     * Logs only when an earlier value existed and differs: stored 0 then set 2 logs "high" to
     * "low", but a first-ever call with 1 logs nothing because the old value is the -1 sentinel.
     * Codes outside 0 to 2 become null names.
     */
    public void setPictureQuality(int mode) {
        int v = getPictureQuality();
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("CameraPictureQuality", mode);
            edit.apply();
        }
        if (v != -1 && v != mode) {
            String oldPq = pictureQualityToString(v);
            String newPq = pictureQualityToString(mode);
            AnalyticsTracker.logStringChange("photo_quality", oldPq, newPq);
        }
    }

    public void setBaseUri(String baseUri) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("BaseUri", baseUri);
            edit.apply();
        }
    }

    /**
     * The default 0 maps to "auto" in flashModeToString.
     */
    public int getFlashMode() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt("FlashMode", 0);
        }
        return i;
    }

    public int getCaptureDelaySound() {
        int i;
        synchronized (lock) {
            i = this.prefs.getInt("CameraCaptureDelaySound", 0);
        }
        return i;
    }

    /**
     * Returns an empty string when no base URI has been stored.
     */
    public String getBaseUri() {
        String string;
        synchronized (lock) {
            string = this.prefs.getString("BaseUri", "");
        }
        return string;
    }

    /**
     * On fresh state this reports the front camera.
     */
    public boolean isFrontCamera() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("FrontCamera", true);
        }
        return z;
    }

    /**
     * Logs camera_mode only when both old and new types are non-null and differ, so clearing the
     * setting with null is never logged.
     */
    public void setCropSetting(CropType cropType) {
        // 在改变前拿到旧的参数
        CropType oldCropType = getCropSetting();
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            // Null is stored as an empty string, so the key still exists; reading it back goes
            // through CropType.fromValue.
            edit.putString("CropSetting", cropType != null ? cropType.toString() : "");
            edit.apply();
        }

        // 与旧的参数对比
        if (oldCropType != null && cropType != null && oldCropType != cropType) {
            String oldModeName = cropTypeToModeName(oldCropType);
            String newModeName = cropTypeToModeName(cropType);
            AnalyticsTracker.logStringChange("camera_mode", oldModeName, newModeName);
        }

    }

    public void setAutoMirror(boolean flag) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("AutoMirror", flag);
            edit.apply();
        }
    }

    public boolean isFirstClickSetting() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("first_click_setting", true);
        }
        return z;
    }

    /**
     * Unlike the other logging setters, this logs on every call, even when the mode is unchanged;
     * codes outside 0 to 3 are logged as null names.
     */
    public void setFlashMode(int mode) {
        int oldFlashMode = getFlashMode();
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("FlashMode", mode);
            edit.apply();
        }

        // log flash mode
        String oldModeName = flashModeToString(oldFlashMode);
        String newModeName = flashModeToString(mode);
        AnalyticsTracker.logStringChange("flash_mode", oldModeName, newModeName);
    }

    /**
     * Defaults to true until a false value is stored.
     */
    public boolean isTutFilter() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("TutFilter", true);
        }
        return z;
    }

    /**
     * The names swap the ratio order, so CROP_TYPE_4_3 logs as "camera_mode_3_4"; null input or an
     * unlisted constant gives null.
     */
    public final String cropTypeToModeName(CropType cropType) {
        if (cropType == null) {
            return null;
        }
        switch (cropType) {
            case CROP_TYPE_4_3:
                return "camera_mode_3_4";
            case CROP_TYPE_1_1:
                return "camera_mode_1_1";
            case CROP_TYPE_16_9:
                return "camera_mode_9_16";
            default:
                return null;
        }
    }

    public void setSdcardGuide(boolean flag) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("CameraSdcardGuide", flag);
            edit.apply();
        }
    }

    /**
     * getBooleanPref reads these keys with default false, while named getters use their own
     * defaults: when unset, getBooleanPref("first_click_setting") returns false but
     * isFirstClickSetting returns true.
     */
    public void putBooleanPref(String key, boolean isBooleanPref) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean(key, isBooleanPref);
            edit.apply();
        }
    }

    public void setResidentNotificationEnabled(boolean enabled) {
        synchronized (lock) {
            Editor edit = this.prefs.edit();
            Editor putBoolean = edit.putBoolean("residentNotificationEnabled", enabled);
            putBoolean.apply();
        }
    }

    public void setSaveInSdCard(boolean flag) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("SaveInSDCard", flag);
            edit.apply();
        }
    }

    /**
     * Defaults to false, unlike most boolean settings here.
     */
    public boolean isSaveInSdCard() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("SaveInSDCard", false);
        }
        return z;
    }

    public boolean isWallpaperEnabled() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("WallpaperEnabled", true);
        }
        return z;
    }

    /**
     * The default for an unset key comes from FeatureFlags.isFlagOne, which is checked before
     * taking the lock.
     */
    public boolean isScreenshotsEnabled() {
        boolean isFlagOne = FeatureFlags.isFlagOne();
        synchronized (lock) {
            return this.prefs.getBoolean("ScreenshotsEnabled", isFlagOne);
        }
    }

    public void setCaptureDelaySound(int delaySound) {
        synchronized (lock) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("CameraCaptureDelaySound", delaySound);
            edit.apply();
        }
    }

    /**
     * Returns false without reading prefs when isAlwaysTrue holds or isFlagNineteen is false;
     * otherwise the stored value is read with default true, since isFlagNineteen is true at that
     * point.
     */
    public boolean isResidentNotificationEnabled() {
        if (FeatureFlags.isAlwaysTrue()) {
            return false;
        }
        boolean isFlagNineteen = FeatureFlags.isFlagNineteen();
        if (!isFlagNineteen) {
            return false;
        }
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("residentNotificationEnabled", isFlagNineteen);
        }
        return z;
    }

    public boolean getBooleanPref(String key) {
        boolean b;
        synchronized (lock) {
            b = this.prefs.getBoolean(key, false);
        }
        return b;
    }

    /**
     * Whatever CropType.fromValue returns for an empty or unknown string is passed on unchanged.
     */
    public CropType getCropSetting() {
        CropType fromValue;
        synchronized (lock) {
            fromValue = CropType.fromValue(this.prefs.getString("CropSetting", ""));
        }
        return fromValue;
    }

    /**
     * The old facing is captured as 0 or 1 in the same locked block as the write. When it changes,
     * v ^ 1 is the new value: front (1) set to false logs 1 to 0.
     */
    public void setFrontCamera(boolean flag) {
        int v;
        synchronized (lock) {
            // isFrontCamera takes the same monitor again; Java monitors are reentrant, so this
            // does not block.
            v = isFrontCamera() ? 1 : 0;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("FrontCamera", flag);
            edit.apply();
        }

        // log camera facing
        if ((v == 1) != flag) {
            AnalyticsTracker.logIntChange("camera_facing", v, v ^ 1);
        }
    }

    public boolean isWaterMarkEnabled() {
        boolean z;
        synchronized (lock) {
            z = this.prefs.getBoolean("WaterMarkEnable", true);
        }
        return z;
    }

    /**
     * Any code outside 0 to 3 yields null, and callers pass it to the analytics log as is.
     */
    public final String flashModeToString(int mode) {
        String modeName = null;
        switch (mode) {
            case 0:
                modeName = "auto";
                break;
            case 1:
                modeName = "off";
                break;
            case 2:
                modeName = "on";
                break;
            case 3:
                modeName = "torch";
                break;
            default:
                break;
        }
        return modeName;
    }

    /**
     * Quality falls as the code rises (0 high, 1 standard, 2 low); the -1 sentinel and any other
     * code give null.
     */
    public final String pictureQualityToString(int quality) {
        String q = null;
        switch (quality) {
            case 0:
                q = "high";
                break;
            case 2:
                q = "low";
                break;
            case 1:
                q = "standard";
                break;
            default:
                break;
        }
        return q;
    }
}
