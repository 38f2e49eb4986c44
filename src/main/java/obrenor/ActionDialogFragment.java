/*
 * Shows a dialog anchored to the bottom of the screen with three tappable text views, each wired
 * to its own callback: lockScreenAction, wallpaperAction or bothAction. show() adds the fragment
 * through a transaction that tolerates state loss and logs an analytics event. onCreateView
 * inflates the layout, onActivityCreated stretches the window across the bottom with a transparent
 * background, and onViewCreated attaches the three click handlers. Each handler dismisses the
 * dialog first and then runs its callback. Callbacks are read only at tap time, so the owner may
 * set them any time before the user taps.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oneandroid.cuthorcts.R;

public final class ActionDialogFragment extends DialogFragment {
    /**
     * Callbacks supplied by the owner; when one is null, tapping its option only closes the
     * dialog.
     */
    public Function0<Unit> bothAction;
    public Function0<Unit> lockScreenAction;
    public Function0<Unit> wallpaperAction;

    /**
     * Replaces the default show so a second call on an already added fragment does nothing instead
     * of adding it twice.
     */
    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager fragmentManager, String str) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        if (isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransactionBeginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransactionBeginTransaction, "manager.beginTransaction()");
        fragmentTransactionBeginTransaction.add(this, str);
        // Committing while allowing state loss lets the dialog be shown even after the host has
        // saved its state; such a transaction may then be dropped on restore.
        fragmentTransactionBeginTransaction.commitAllowingStateLoss();
        // Logged only when the fragment was not yet added, so repeated show calls are counted
        // once.
        Analytics.logEvent("pg_setbg", null, null, null, null, null, null, null, null, null, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        Window window;
        WindowManager.LayoutParams attributes;
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog == null) {
            window = null;
        } else {
            window = dialog.getWindow();
        }
        // With no dialog, no window or no attributes, the window keeps its default size and
        // placement.
        if (window == null || (attributes = window.getAttributes()) == null) {
            return;
        }
        // Full width (MATCH_PARENT), height wrapping the content (WRAP_CONTENT), pinned to the
        // bottom (Gravity.BOTTOM).
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        // A fully transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.f8, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The layout inflated in onCreateView must contain all three text views, because each
        // lookup result is used without a null check.
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(com.filter.camera.lite.R.id.tv_set_lock_screen)))
                .setOnClickListener(v -> onViewCreated$lambda1(this, v));
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(com.filter.camera.lite.R.id.tv_set_as_wallpaper)))
                .setOnClickListener(v -> onViewCreated$lambda2(this, v));
        View view4 = getView();
        ((TextView) (view4 != null ? view4.findViewById(com.filter.camera.lite.R.id.tv_set_both) : null))
                .setOnClickListener(v -> onViewCreated$lambda3(this, v));
    }

    /**
     * Dismisses before invoking, so a callback that opens another screen or dialog does not find
     * this one still showing.
     */
    public static final void onViewCreated$lambda1(ActionDialogFragment actionDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
        actionDialogFragment.dismissAllowingStateLoss();
        Function0<Unit> function0 = actionDialogFragment.getLockScreenAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static final void
    onViewCreated$lambda2(ActionDialogFragment actionDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
        actionDialogFragment.dismissAllowingStateLoss();
        Function0<Unit> function0 = actionDialogFragment.getWallpaperAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static final void
    onViewCreated$lambda3(ActionDialogFragment actionDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
        actionDialogFragment.dismissAllowingStateLoss();
        Function0<Unit> function0 = actionDialogFragment.getBothAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Plain accessors over the public callback fields; the click handlers read through the getters
     * at the moment of the tap.
     */
    public final Function0<Unit> getBothAction() {
        return this.bothAction;
    }

    public final Function0<Unit> getLockScreenAction() {
        return this.lockScreenAction;
    }

    public final Function0<Unit> getWallpaperAction() {
        return this.wallpaperAction;
    }

    public final void setLockScreenAction(Function0<Unit> function0) {
        this.lockScreenAction = function0;
    }

    public final void setWallpaperAction(Function0<Unit> function0) {
        this.wallpaperAction = function0;
    }

    public final void setBothAction(Function0<Unit> function0) {
        this.bothAction = function0;
    }

}
