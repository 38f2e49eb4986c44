/*
 * Shows an indeterminate ProgressDialog inside a DialogFragment; the message field carries the
 * text into onCreateDialog, and setMessage also pushes it into a dialog already shown.
 * startCountdown raises the counting flag and dismiss lowers it.
 */
package obrenor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A spinning wait dialog with a message that can change while it shows.
 */
public class WaitDialog extends DialogFragment {
    public String message;
    public boolean counting;

    public static WaitDialog newInstance(String message, boolean cancelable) {
        WaitDialog dialog = new WaitDialog();
        dialog.message = message;
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The wait starts: the spinner runs until dismiss. */
    public void startCountdown() {
        counting = true;
    }

    public void setMessage(String message) {
        this.message = message;
        Dialog dialog = getDialog();
        // Before onCreateDialog has run, getDialog gives null, which fails this check, so only the
        // field changes and the text is applied when the dialog is built.
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public void dismiss() {
        counting = false;
        if (getFragmentManager() != null) {
            // Dismissing with state loss allowed lets this run even after the host has saved its
            // state.
            super.dismissAllowingStateLoss();
        }
    }
}
