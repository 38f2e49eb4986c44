/*
 * Holds one shared Toggle whose check uses the page name as a remote-config integer key; only the
 * value 1 switches it on, and a missing key counts as 0.
 */
package obrenor;

import android.content.Context;

/** Remote-config switches by page, read through ConfigProvider (1 = on). */
public final class FeatureToggles {
    public static final FeatureToggles INSTANCE = new FeatureToggles();

    private final Toggle downloadToggle = new Toggle();

    private FeatureToggles() {
    }

    public Toggle getDownloadToggle() {
        return downloadToggle;
    }

    public static final class Toggle {
        public boolean isEnabled(Context context, String page) {
            return ConfigProvider.getInt(page, 0) == 1;
        }
    }
}
