/*
 * Runs PreviewFragment inside a minimal PreviewHost through one whole session from first display
 * to leaving. The path map plays two roles: keys -1 and 1 lead to image paths, and those paths
 * lead to the values boy and girl that selectedValue is expected to hold. Image writing happens on
 * a background thread, so the test polls for the started chooser using both real sleeps and
 * main-looper time.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewFragmentTest {
    /**
     * Supplies only the layout id that PreviewHost asks for; the fragment itself is added to
     * android.R.id.content.
     */
    public static class Host extends PreviewHost {
        @Override
        public int getLayoutId() {
            return com.oneandroid.cuthorcts.R.layout.activity_main;
        }
    }

    /** Baby preview: switch variant, ask before leaving unsaved, save the watermarked pair and share it, then leave. */
    @Test
    public void switchesSavesSharesAndLeaves() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PreviewFragment fragment = new PreviewFragment();
        Map<String, String> paths = new HashMap<>();
        paths.put("-1", "/boy.jpg");
        paths.put("1", "/girl.jpg");
        paths.put("/boy.jpg", "boy");
        paths.put("/girl.jpg", "girl");
        fragment.setPathMap(paths);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Key -1 is the initial selection, and its value is reached through /boy.jpg.
        assertEquals("boy", fragment.selectedValue);

        fragment.getView().findViewById(com.oneandroid.cuthorcts.R.id.qb).performClick();
        assertEquals("1", fragment.selectedKey);
        assertEquals("girl", fragment.selectedValue);
        assertFalse(fragment.titleLabel.isSelected());

        // handleBack(false) returns true while the change from boy to girl is unsaved: a dialog
        // appears and the host stays open.
        assertTrue(fragment.handleBack(false));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(host.isFinishing());
        // Dismissing the dialog without choosing keeps the fragment alive for the save step.
        ShadowDialog.getLatestDialog().dismiss();

        fragment.getView().findViewById(com.oneandroid.cuthorcts.R.id.ayb).performClick();
        Intent chooser = null;
        // Gives up after 100 rounds, which is 5 seconds of real sleep (100 × 50 ms) plus 20
        // seconds of looper time (100 × 200 ms).
        for (int i = 0; i < 100 && chooser == null; i++) {
            // The images are written on a background thread: give it real time as well.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            chooser = shadowOf(host.getApplication()).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser wraps the send intent, and that intent's stream points at the watermarked
        // file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("_wm.jpg"));
        File dir = host.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // Exactly two files must be left in the app's pictures folder, and the loading view must
        // be hidden again.
        assertEquals(2, dir.list().length);
        assertEquals(android.view.View.GONE, fragment.loadingView.getVisibility());

        // After saving, back is handled without a dialog and the host finishes once the looper
        // runs.
        assertTrue(fragment.handleBack(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
