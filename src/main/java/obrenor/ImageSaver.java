package obrenor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

/**
 * Shows the saving dialog while a collage is written and calls back once the files are ready.
 * The writer reports the end through setResultReady, which broadcasts it to the receiver that the
 * screen registered; the callback runs when the screen is in the foreground. Each save carries a
 * kind number (prepare, save) so that a screen only hears its own saves.
 */
public class ImageSaver {
    public static final String ACTION_SAVED = "obrenor.action.COLLAGE_SAVED";
    public static final String EXTRA_KIND = "kind";

    private static Context appContext;
    private static int preparedKind;

    /** Called once the files of a save are written. */
    public interface SaveCallback {
        void onSaved();
    }

    private Dialog dialog;
    private SaveCallback callback;
    private int kind;
    private boolean resumed;
    private boolean pending;

    /** Keeps the application context and the kind that setResultReady reports for. */
    public static void prepare(Context context, int kind) {
        appContext = context.getApplicationContext();
        preparedKind = kind;
    }

    public SaveReceiver createReceiver() {
        return new SaveReceiver();
    }

    public void registerReceiver(Context context, SaveReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_SAVED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterSaveCallback(Context context, SaveReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /** Shows the dialog with the message and the picture being saved; the callback waits for the files. */
    public void save(Activity activity, String message, Bitmap bitmap, int kind, SaveCallback callback) {
        this.kind = kind;
        this.callback = callback;
        this.pending = false;
        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(bitmap);
        preview.setAdjustViewBounds(true);
        dismiss();
        dialog = new AlertDialog.Builder(activity).setMessage(message).setView(preview).setCancelable(false).show();
    }

    /** Reports the end of the write to the registered receivers. */
    public void setResultReady(boolean ready) {
        if (ready && appContext != null) {
            appContext.sendBroadcast(new Intent(ACTION_SAVED).setPackage(appContext.getPackageName()).putExtra(EXTRA_KIND, preparedKind));
        }
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed && pending) {
            deliver();
        }
    }

    public void release() {
        dismiss();
        callback = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void deliver() {
        pending = false;
        SaveCallback saved = callback;
        callback = null;
        if (saved != null) {
            saved.onSaved();
        }
    }

    /** Hears the end of a save of this saver's kind: closes the dialog and calls back. */
    public class SaveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null || intent.getIntExtra(EXTRA_KIND, -1) != kind) {
                return;
            }
            dismiss();
            if (resumed) {
                deliver();
            } else {
                pending = true;
            }
        }
    }
}
