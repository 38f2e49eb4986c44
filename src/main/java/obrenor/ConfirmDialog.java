/*
 * Builds a confirmation dialog in code, with the icon, the message and a row holding the cancel
 * and OK buttons stacked vertically. Callers set the icon and message by resource id and register
 * a Listener. Each button first dismisses the dialog and then calls the matching Listener method;
 * with no listener set, a tap only closes the dialog.
 */
package obrenor;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with an icon and two buttons; either button closes it and tells the listener. */
public class ConfirmDialog extends Dialog {
    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public final ImageView iconView;
    public final TextView messageView;
    public final Button cancelButton;
    public final Button confirmButton;
    /**
     * Read at tap time rather than when the buttons are wired, so it can be set or replaced at any
     * point after construction.
     */
    public Listener listener;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        // dismiss runs before the listener, so anything the listener shows appears after this
        // dialog has been closed.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(iconView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
