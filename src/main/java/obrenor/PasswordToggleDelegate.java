/*
 * Turns a TextInputLayout's end icon into a password visibility toggle. setUp sets the eye
 * drawable and content description, then installs a click listener that swaps the EditText's
 * transformation between PasswordTransformationMethod and none. It then registers the attach and
 * end-icon-changed listeners and masks the field at once if its input type matches. No visibility
 * flag is stored: isPasswordShown reads the current transformation method each time. The end
 * icon's checked state is kept as the inverse of that, both when an EditText attaches and before
 * every text change through the text watcher.
 */
package obrenor;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {
    public final TextInputLayout.OnEditTextAttachedListener attachListener;
    public final TextInputLayout.OnEndIconChangedListener endIconListener;
    /**
     * Registered on the EditText by the attach listener and removed by the end-icon-changed
     * listener.
     */
    public final TextWatcher textWatcher;

    public PasswordToggleDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.textWatcher = new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Re-syncing before each edit keeps the icon checked exactly when the text is not
                // masked.
                PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.this.isPasswordShown());
            }
        };
        this.attachListener = new TextInputLayout.OnEditTextAttachedListener() {
            @Override
            public void onEditTextAttached(@NonNull TextInputLayout textInputLayout2) {
                EditText editText = textInputLayout2.getEditText();
                textInputLayout2.setEndIconVisible(true);
                textInputLayout2.setEndIconCheckable(true);
                PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.this.isPasswordShown());
                // Removing first keeps repeated attach callbacks from registering the same watcher
                // twice.
                editText.removeTextChangedListener(PasswordToggleDelegate.this.textWatcher);
                editText.addTextChangedListener(PasswordToggleDelegate.this.textWatcher);
            }
        };
        this.endIconListener = new TextInputLayout.OnEndIconChangedListener() {
            @Override
            public void onEndIconChanged(@NonNull TextInputLayout textInputLayout2, int i) {
                final EditText editText = textInputLayout2.getEditText();
                // Acts only when an EditText exists and the int argument equals 1; every other
                // value is ignored.
                if (editText == null || i != 1) {
                    return;
                }
                // The text is masked again so it is not left visible.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // The watcher removal is queued on the view's message queue rather than done
                // inside this callback.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(PasswordToggleDelegate.this.textWatcher);
                    }
                });
            }
        };
    }

    @Override
    public void setUp() {
        this.textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(this.context, R.drawable.design_password_eye));
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = PasswordToggleDelegate.this.textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor position is saved because changing the transformation method can move
                // it. A value of -1 (no selection) is not restored.
                int selectionEnd = editText.getSelectionEnd();
                // When the text is masked it is unmasked, and otherwise it is masked; a click
                // always flips the state.
                if (PasswordToggleDelegate.this.isPasswordShown()) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
                // Refreshing makes the icon's checked drawable reflect the new masking state.
                PasswordToggleDelegate.this.textInputLayout.refreshEndIconDrawableState();
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.attachListener);
        this.textInputLayout.addOnEndIconChangedListener(this.endIconListener);
        EditText editText = this.textInputLayout.getEditText();
        // The initial mask is applied only when the EditText's input type matches; null returns
        // false.
        if (isPasswordInput(editText)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public static boolean isPasswordInput(EditText editText) {
        // Uses exact equality against four values, so an input type with any other bit combination
        // returns false.
        return editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224);
    }

    public final boolean isPasswordShown() {
        EditText editText = this.textInputLayout.getEditText();
        // True means the text is currently masked. The icon shows checked when this is false.
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
