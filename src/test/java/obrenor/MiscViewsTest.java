/*
 * Covers SwitchView and two dialog fragments. SwitchView reads its checked state, labels and
 * duration from attributes. Each click flips the state and reports the new value, and it draws
 * without labels. ActionDialogFragment and ConfirmDialogFragment each run the callback for the
 * clicked button and are no longer added afterwards. The confirm dialog's cancel button also sets
 * AppState.instance.cancelled.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscViewsTest {
    @Test
    public void switchViewReadsItsAttributesAndTogglesOnClick() {
        // Values are given as strings and converted per attribute format, so "true" becomes a
        // boolean and "120" an int.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.filter.camera.lite.R.attr.sv_e_checked, "true")
                .addAttribute(com.filter.camera.lite.R.attr.sv_f_left_text, "Off")
                .addAttribute(com.filter.camera.lite.R.attr.sv_i_right_text, "On")
                .addAttribute(com.filter.camera.lite.R.attr.sv_l_duration, "120")
                .build();
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication(), attrs);
        assertTrue(view.isChecked());
        assertEquals("On", view.rightText);
        assertEquals(120, view.animationDuration);
        List<Boolean> changes = new ArrayList<>();
        view.setOnClickCheckedListener(changes::add);
        // The view is measured at an exact 100x40 before the clicks.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.performClick();
        view.performClick();
        // Starting checked, two clicks report false and then true, in that order.
        assertEquals(List.of(false, true), changes);
    }

    @Test
    public void switchViewWithoutLabelsDraws() {
        // A null AttributeSet leaves the view unchecked with no labels, and drawing it must still
        // work.
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // A bitmap-backed Canvas of the measured size lets draw run without a window.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 40, android.graphics.Bitmap.Config.ARGB_8888)));
        assertFalse(view.isChecked());
    }

    @Test
    public void setAsDialogRunsTheChosenActionAfterClosing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionDialogFragment dialog = new ActionDialogFragment();
        List<String> ran = new ArrayList<>();
        dialog.setBothAction(() -> {
            ran.add("both");
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "set");
        // Idling commits the show transaction, so getView and isAdded reflect the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        dialog.getView().findViewById(com.filter.camera.lite.R.id.tv_set_both).performClick();
        // After a second idle the action has run and the dialog is no longer added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("both"), ran);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void confirmDialogCancelMarksTheAppStateAndCallsBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance();
        List<String> clicks = new ArrayList<>();
        dialog.setCancelListener(v -> clicks.add("cancel"));
        // confirmListener is set as a field while cancel goes through a setter, and both are set
        // so the check can show only cancel fired.
        dialog.confirmListener = v -> clicks.add("confirm");
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is reset first, so the assert below proves the cancel click set it.
        AppState.instance.setCancelled(false);
        dialog.getView().findViewById(com.filter.camera.lite.R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), clicks);
        assertTrue(AppState.instance.cancelled);
        assertFalse(dialog.isAdded());
    }
}
