package obrenor;

import android.content.Context;

/** Stand-in for the device-id (OAID) SDK: no such id is supported here. */
public final class OaidHelper {
    private OaidHelper() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
