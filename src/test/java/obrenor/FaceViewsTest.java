/*
 * Checks the age result view, with its start value and its seek bar and free-button events, then
 * the choice of age effect by type, and that PermissionChecker keeps reporting a picker permission
 * once it has been granted.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceViewsTest {

    @Test
    public void ageViewStartsAtTheSubTypesAgeAndReportsChoices() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // For sub type "old", the seek bar is expected to start at 60 and to report that value
        // once the view is shown.
        ProgressResultView view = new ProgressResultView(app, "age", "old", "male");
        view.setListener(new ResultViewListener() {
            public void onSelected(String value) { events.add(value); }
            public void onFreeClicked() { events.add("free"); }
        });
        // The first value is posted, so it arrives once the view is shown.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressSeekBarView bar = view.findViewById(R.id.view_seek_bar);
        assertEquals(60, bar.seekBar.getProgress());
        // Calls the bar's listener as if the user had moved it to 35, which is then reported as
        // "35".
        shadowOf(bar.seekBar).getOnSeekBarChangeListener().onProgressChanged(bar.seekBar, 35, true);
        view.findViewById(R.id.tvFreeView).performClick();
        view.setDescription("older");
        assertEquals(List.of("60", "35", "free"), events);
        assertEquals("older", ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());

        // For "young", the bar starts at 10, and it can be read without attaching the view.
        assertEquals(10, ((ProgressSeekBarView) new ProgressResultView(app, "age", "young", "female").findViewById(R.id.view_seek_bar)).seekBar.getProgress());
    }

    @Test
    public void ageChangingTypesGetTheYoungerEffect() {
        assertTrue(AgeEffectFactory.forType("grow_old") instanceof YoungerAgeEffect);
        assertTrue(AgeEffectFactory.forType("magic_face") instanceof DefaultAgeEffect);
        // Any type other than "grow_old", including null, gets the default effect.
        assertTrue(AgeEffectFactory.forType(null) instanceof DefaultAgeEffect);
    }

    @Test
    public void aGrantedPickerPermissionIsRememberedAfterItIsWithdrawn() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The app context holder must be filled first. Without the permission granted, the check
        // is false.
        assertFalse(PermissionChecker.checkPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertTrue(PermissionChecker.checkPermissions());
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Denying the permission again does not turn the result back to false.
        assertTrue(PermissionChecker.checkPermissions());
    }
}
