/*
 * Declares deep-link navigation, parsing and detection, plus a static helper that fills in
 * defaulted arguments from a bitmask and then makes a full gotoDeepLink call on the given
 * navigator.
 */
package obrenor;

import android.content.Context;
import android.net.Uri;

public interface DeepLinkNavigator2 {
    boolean gotoDeepLink(Context context, String link, int requestCode, String source, boolean force);

    Uri parseDeepLink(String link);

    boolean isDeepLink(String link);

    public final class DefaultArgs {
        // each set bit in mask marks an argument that takes its default value
        public static boolean gotoDeepLink(DeepLinkNavigator2 navigator, Context context, String link, int requestCode, String source, boolean force, int mask, Object superCall) {
            // A non-null superCall is rejected before the mask is read, so the helper can only
            // forward to the navigator's own method.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoDeepLink");
            } else {
                // Bits 1 and 2 are never checked, so context and link are always passed through;
                // for example, mask 12 sets requestCode to -1 and source to null, while force
                // keeps the caller's value.
                if ((mask & 4) != 0) {
                    requestCode = -1;
                }

                if ((mask & 8) != 0) {
                    source = null;
                }

                if ((mask & 16) != 0) {
                    force = false;
                }

                return navigator.gotoDeepLink(context, link, requestCode, source, force);
            }
        }
    }
}
