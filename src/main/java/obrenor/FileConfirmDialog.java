/*
 * Shows a confirm dialog whose texts and type travel as fragment arguments, so they survive the
 * fragment being recreated. newInstance packs them, onCreate copies them back into fields, and
 * onCreateDialog builds the AlertDialog from those fields. Button taps report the dialog's type to
 * the Listener given through setCallback: the positive button calls onDelayedShow, the negative
 * one onCancelled.
 */
package obrenor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The album preview's confirm dialog: title, message, and a positive and a negative button whose taps
 * go to the Listener with the dialog's type. (ShareHelper2 calls it ConfirmDialog, a name the
 * cutout editor's plain Dialog of another shape also uses.)
 */
public class FileConfirmDialog extends DialogFragment {
    public interface Listener {
        void onDelayedShow(int result);

        void onCancelled(int result);
    }

    public String title;
    public String message;
    public int type;
    public String negative;
    public String positive;
    public Listener callback;
    private boolean cancelOnTouchOutside = true;

    /**
     * cancelable is set on the fragment at once, while cancelOnTouchOutside goes into the
     * arguments because it can only be applied once the dialog exists.
     */
    public static FileConfirmDialog newInstance(Context context, String title, String message, int type,
            String negative, String positive, boolean cancelable, boolean cancelOnTouchOutside) {
        FileConfirmDialog dialog = new FileConfirmDialog();
        dialog.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("type", type);
        args.putString("negative", negative);
        args.putString("positive", positive);
        args.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null texts, type 0, and touch-outside
        // cancelling on.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
            type = args.getInt("type");
            negative = args.getString("negative");
            positive = args.getString("positive");
            cancelOnTouchOutside = args.getBoolean("cancelOnTouchOutside", true);
        }
    }

    /**
     * The callback is a plain field, not an argument, so a recreated fragment has none until it is
     * set again.
     */
    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alert = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (d, which) -> {
                    // With no callback set, a tap only closes the dialog.
                    if (callback != null) {
                        callback.onDelayedShow(type);
                    }
                })
                .setNegativeButton(negative, (d, which) -> {
                    if (callback != null) {
                        callback.onCancelled(type);
                    }
                })
                .create();
        alert.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return alert;
    }
}
