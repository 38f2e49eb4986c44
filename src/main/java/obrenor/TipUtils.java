/*
 * Shows a short toast, and does nothing when the context is null.
 */
package obrenor;

import android.content.Context;
import android.widget.Toast;

public final class TipUtils {

    public static void showTip(Context context, String tip) {
        if (context != null) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }
}
