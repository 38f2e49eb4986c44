/*
 * Builds its layout in code when created: a vertical column with the hinted text field above an OK
 * button. OK closes the dialog and then hands the field's text, which may be empty, to the
 * listener.
 */
package obrenor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog with one text field and an OK button that hands the text to the listener.
 */
public class InputDialog extends Dialog {
    public interface OnInputListener {
        void onInput(String text);
    }

    public final OnInputListener listener;
    public final String hint;
    /**
     * Null until onCreate builds it.
     */
    public EditText input;

    public InputDialog(Context context, int themeResId, OnInputListener listener, String hint) {
        super(context, themeResId);
        this.listener = listener;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(getContext());
        input.setHint(hint);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // Dismissing first still leaves the field's text readable for the listener call that
            // follows.
            dismiss();
            listener.onInput(input.getText().toString());
        });
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }
}
