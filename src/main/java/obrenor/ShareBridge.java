/*
 * Abstracts an Activity, a mode value and a bitmap-sharing call behind one interface.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public interface ShareBridge {
    Activity getActivity();

    int getMode();

    void shareBitmap(Context context, String str, Bitmap bitmap, String str2, Boolean bool, String str3);
}
