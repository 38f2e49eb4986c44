/*
 * Returns the OAID from OaidHelper, or null for a null context or when unsupported, logging the
 * check.
 */
package obrenor;

import android.content.Context;

public class OaidIdProvider implements IdSupplier {

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        boolean isSupported = OaidHelper.isSupported();
        Logger2.logResult("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        }

        return OaidHelper.getOaid(context);
    }
}
