/*
 * Deprecated key-value config that reads from a local Properties object when one is set, and
 * otherwise from AppContext under configName. Its typed getters fall back to a caller-given
 * default. The constructor registers with AppContext unless z2 is false, and cloud file updates
 * trigger reload on the main thread.
 */
package obrenor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

@Deprecated
public class CloudConfig implements AppContext.FloatParam {
    public String configName;
    public Properties properties;

    static {
        StringTable.get("");
    }

    public CloudConfig(Context context, String str, String str2, boolean z) {
        this(context, str, str2, z, true);
    }

    public CloudConfig(Context context, String str, String str2, boolean z, boolean z2) {
        context.getApplicationContext();
        this.configName = str;
        if (z2) {
            AppContext.bind(this, str);
        }
    }

    @Deprecated
    public static void register(String str, CloudConfig cloudConfig) {
    }

    @Override
    public void onCloudFileUpdated(String str) {
        // Posting to the main looper runs reload on the main thread whatever thread delivers the
        // update; str is ignored.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CloudConfig.this.reload();
            }
        });
    }

    @Deprecated
    public void reload() {
    }

    public String getString(String str) {
        if (this.properties != null) {
            return this.properties.getProperty(str);
        }
        return AppContext.getConfigValue(this.configName, str, null);
    }

    public String getString(String str, String str2) {
        if (this.properties != null) {
            return this.properties.getProperty(str, str2);
        }
        return AppContext.getConfigValue(this.configName, str, str2);
    }

    /**
     * The default is also passed as the string fallback, so a missing key parses back to it, and
     * text that does not parse is caught. For example, getInt("k", 5) gives 5 both for "abc" and
     * for no value.
     */
    public int getInt(String str, int i) {
        try {
            return Integer.parseInt(getString(str, String.valueOf(i)));
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public long getLong(String str, long j) {
        try {
            return Long.parseLong(getString(str, String.valueOf(j)));
        } catch (NumberFormatException unused) {
            return j;
        }
    }

    public float getFloat(String str, float f) {
        try {
            return Float.parseFloat(getString(str, String.valueOf(f)));
        } catch (NumberFormatException unused) {
            return f;
        }
    }
}
