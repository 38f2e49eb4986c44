/*
 * Builds an alert dialog whose positive button calls onRemove. The two listeners are plain fields
 * on this instance, set from outside, and are not saved in the fragment's arguments or state.
 */
package obrenor;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks whether to remove the watermark from the saved picture: remove reports the reward event,
 * then runs the remove listener; cancel closes the dialog.
 */
public class RemoveWatermarkDialog extends DialogFragment {
    public Function0<Unit> onRewardedListener;
    public Function0<Unit> onRemoveListener;

    public void setOnRewardedListener(Function0<Unit> listener) {
        this.onRewardedListener = listener;
    }

    public void setOnRemoveListener(Function0<Unit> listener) {
        this.onRemoveListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the cancel button just lets the dialog close itself.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.vip_remove_watermark_message)
                .setPositiveButton(R.string.vip_remove_watermark, (dialog, which) -> onRemove())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Runs the rewarded listener before the remove listener, so the reward event is reported
     * first. Either listener may be null and is then skipped.
     */
    public void onRemove() {
        if (onRewardedListener != null) {
            onRewardedListener.invoke();
        }
        if (onRemoveListener != null) {
            onRemoveListener.invoke();
        }
    }
}
