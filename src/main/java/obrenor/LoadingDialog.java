/*
 * A dialog whose only content is a ProgressBar, made through Builder. Builder collects three
 * options and applies them to a new dialog on each build call.
 */
package obrenor;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.ProgressBar;

/** A spinner dialog shown while an ad loads. */
public final class LoadingDialog extends Dialog implements DialogHandle {
    LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }

    public static final class Builder {
        private final Activity activity;
        /**
         * All three options default to true: the dialog can be cancelled with back, is cancelled
         * by a touch outside, and dims what is behind it.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean dimEnabled = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Dimming can only be turned off here. When getWindow is null, the dim flag stays as
            // the theme set it.
            if (!dimEnabled && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }
}
