/*
 * Inflates the subclass's layout and installs a key listener on the dialog, so back is the only
 * way to close it from the keys. Subclasses can override canDismiss to hold the dialog open; the
 * close listener is told only after a dismiss that actually happened.
 */
package obrenor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment showing getLayoutId(). Back closes it only while canDismiss() allows, and
 * then tells the CloseListener (onClose).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Optional; null means nobody is told of a close.
     */
    private CloseListener closeListener;

    public abstract int getLayoutId();

    /**
     * Returning false makes back do nothing while the dialog is shown.
     */
    public boolean canDismiss() {
        return true;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside leave the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Back key-down is consumed without acting, so only the key-up closes; any other key
            // is passed on.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (canDismiss()) {
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
            // Back is consumed even when canDismiss refuses, so it never reaches the default
            // cancel.
            return true;
        });
        return dialog;
    }

    public interface CloseListener {
        Companion Companion = new Companion();

        void onClose();

        void onBack();

        /** The usual close: the same as going back. */
        final class Companion {
            /**
             * Lets Java callers of the companion trigger a listener's back handling.
             */
            public void onBack(CloseListener listener) {
                listener.onBack();
            }
        }
    }
}
