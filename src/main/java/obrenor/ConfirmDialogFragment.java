/*
 * Bottom-anchored confirm dialog that stretches to full width, has a transparent window background
 * and can be closed only through its two buttons. Each button first dismisses the dialog, allowing
 * state loss, and then calls its optional listener. Cancel also sets a global cancelled flag
 * first. Both listeners are cleared when the view is destroyed, and an ad may be shown each time
 * the view is created.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.lorvaria.mediation.ssp.R;

public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Optional callbacks; when null, the buttons only dismiss. They are nulled in onDestroyView,
     * so a recreated view needs them set again.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        /**
         * Returns a new instance with no arguments bundle.
         */
        public final ConfirmDialogFragment newInstance() {
            return new ConfirmDialogFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getLayoutId() {
        return com.oneandroid.cuthorcts.R.layout.ei;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The no-title feature must be requested before content is added, which is why it
            // comes ahead of the inflate at the end.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 == null ? null : dialog2.getWindow();
        if (window == null) {
            // Without a window, no view is returned, so onViewCreated and its button wiring do not
            // run.
            return null;
        }
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Color 0 is fully transparent, so only the inflated layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Together with canceledOnTouchOutside(false), back presses and outside taps cannot
            // close the dialog; only the buttons can.
            dialog3.setCancelable(false);
        }
        Dialog dialog4 = getDialog();
        if (dialog4 != null) {
            dialog4.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        confirmListener = null;
        cancelListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView cancelView = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvCancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> {
                // The cancelled flag is set before dismissal and before the listener runs, so the
                // listener already sees it.
                AppState.instance.setCancelled(true);
                dismissAllowingStateLoss();
                View.OnClickListener listener = cancelListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
        TextView confirmView = (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvConfirm));
        if (confirmView != null) {
            confirmView.setOnClickListener(v -> {
                // dismissAllowingStateLoss lets the click dismiss even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
                View.OnClickListener listener = confirmListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
        // Checked on every view creation, so a recreated dialog can show the ad again.
        if (FeatureFlags2.isEnabled()) {
            AdLoader2.showAd(getActivity(), 110);
        }
    }

    public final void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}
