package obrenor;

import android.Manifest;
import android.os.Build;

public final class AdProviderFactory {
    /** The one banner engine the factory hands out. */
    private static final AdFactory.BannerAd BANNER = new AdFactory.BannerAd() {
    };

    public static AdFactory.BannerAd getBanner() {
        return BANNER;
    }

    /** The permissions the image picker needs to read the gallery on this Android version. */
    public static String[] getPermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
