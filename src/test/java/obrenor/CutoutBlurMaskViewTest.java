/*
 * Checks that BlurMaskView turns a cutout's alpha into a red mask and that a plain blur reaches
 * its blur view. Setting the origin bitmap starts mask work that reports through the result
 * callback on the main thread, so the test pumps the looper before reading the mask. The blur
 * needs a measured view and a set blur type before applyBlur is called.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutBlurMaskViewTest {
    @Test
    public void cutoutAlphaBecomesTheRedMaskAndPlainBlurReachesTheRenderer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlurMaskView view = new BlurMaskView(activity, null);
        activity.setContentView(view);
        // A 20x20 cutout: opaque square in the middle, transparent around it.
        Bitmap cutout = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Pixels 5 to 14 on both axes are opaque, so (10, 10) falls inside the square and (1, 1)
        // falls outside it.
        for (int y = 5; y < 15; y++) for (int x = 5; x < 15; x++) cutout.setPixel(x, y, Color.BLUE);
        view.setOriginBitmap(cutout);
        List<Boolean> results = new ArrayList<>();
        view.setResultCallback(picked -> {
            results.add(picked);
            return kotlin.Unit.INSTANCE;
        });
        // Polls up to 200 times at 10 ms each, about two seconds in all, idling the main looper
        // each time so the callback can run.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The callback must fire exactly once, with true.
        assertEquals(java.util.Arrays.asList(true), results);
        Bitmap mask = view.blurView.maskBitmap;
        // Opaque cutout pixels become pure red, and transparent ones stay at alpha 0.
        assertEquals(Color.RED, mask.getPixel(10, 10));
        assertEquals(0, Color.alpha(mask.getPixel(1, 1)));

        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.overlayView.setScale(1f);
        view.setBlurType(1);
        view.applyBlur();
        // After 500 ms the blur bitmap exists and the overlay is hidden; a second 500 ms brings
        // the overlay back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap blurred = view.blurView.blurBitmap;
        assertNotNull(blurred);
        assertEquals(View.GONE, view.overlayView.getVisibility());
        // The blur spreads the square into its transparent border.
        assertTrue(Color.alpha(blurred.getPixel(4, 10)) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, view.overlayView.getVisibility());
    }
}
