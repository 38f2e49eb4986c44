/*
 * Keeps dialogs off a finishing or destroyed Activity: show unwraps the dialog's context to its
 * Activity first, while showDialog checks the given Activity directly and builds a simple OK
 * alert. Both return whether the dialog was shown.
 */
package obrenor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows dialogs only while their screen is alive.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static boolean show(Dialog dialog) {
        Activity activity = activityOf(dialog.getContext());
        // A context with no Activity behind it (activityOf returns null) does not block the
        // dialog.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return false;
        }
        dialog.show();
        return true;
    }

    /** An album item's menu: its id under the title tag, with extra as the message. */
    public static boolean showDialog(Activity activity, int type, String id, String tag, String extra) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        // With a null or empty tag the id becomes the title; the OK button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(tag == null || tag.isEmpty() ? id : tag)
                .setMessage(extra)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    private static Activity activityOf(Context context) {
        // Peels wrapper layers, e.g. a theme wrapper around an Activity, until an Activity
        // appears; reaching a base that is no ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
