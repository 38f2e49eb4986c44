/*
 * Configures a view's shadow on Lollipop and later. It can base the outline on the view bounds,
 * build a state list animator that animates elevation by enabled and lift state, or load an
 * animator named by the android:stateListAnimator attribute.
 */
package obrenor;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

/**
 * Helper class to configure a View's elevation based on the state.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class StateListAnimatorHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{android.R.attr.stateListAnimator};

    public static void setOutlineBounds(@NonNull View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void setupElevation(@NonNull View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        // States are matched in the order they are added, so the liftable-but-not-lifted case must
        // come before the plain enabled case, which would otherwise match it first.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // The negated attribute requires state_lifted to be absent.
        int[] collapsedEnabledState = {android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted};
        ObjectAnimator elevationAnim = ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration);
        stateListAnimator.addState(collapsedEnabledState, elevationAnim);

        int[] expandedEnabledState = {android.R.attr.enabled};
        ObjectAnimator elevationAnim2 =
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration);
        stateListAnimator.addState(expandedEnabledState, elevationAnim2);

        // An empty spec matches every remaining state, which here means disabled, and drops
        // elevation to 0 with no animation.
        int[] disabledStated = {};
        ObjectAnimator elevationAnim3 = ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0);
        stateListAnimator.addState(disabledStated, elevationAnim3);

        view.setStateListAnimator(stateListAnimator);
    }

    public static void applyFromAttributes(
            @NonNull View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // Index 0 refers to the single entry of STATE_LIST_ANIMATOR_ATTRS; when that attribute
            // is unset, the view's current animator is left as it is.
            if (a.hasValue(0)) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0)));
            }
        } finally {
            a.recycle();
        }
    }
}
