/*
 * Robolectric tests for AbstractWatermarkFragment, driven through Screen, a subclass whose hooks
 * only record what they receive. setUp prepares the app context holder and the ad SDK, then builds
 * the host activity. open then attaches a Screen that carries a type and a photo path as
 * arguments. The first test writes a half-black, half-white PNG and sets up and shows the ad
 * before loading the watermark. It then checks the ad view, the blurred bitmap and the two merged
 * output files. The second test gives a path that does not exist and expects result code -1 with
 * the host finishing.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.openapi.AdSdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmap decoding and drawing produce real pixels, which the seam check
 * in the first test relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class Host extends HostActivity {
    }

    /** A watermark screen that keeps what its hooks are handed. */
    public static class Screen extends AbstractWatermarkFragment {
        Bitmap blurred;
        boolean loaded;

        public void onAdClicked() { }
        public void onAdClosed() { }
        public void onAdError() { }
        public void onAdShown() { }
        /**
         * Keeps the blurred bitmap so the test can read its size and pixels.
         */
        public void onBitmapReady(Bitmap bitmap) { blurred = bitmap; }
        /**
         * Polled by the first test to know when loading has finished.
         */
        public void onLoadSuccess() { loaded = true; }
    }

    private Host host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both SDK holders are set up before the host activity is built.
        AppContextHolder.init(app);
        AdSdk.init(app, false, 5, null);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private Screen open(String type, String key) {
        Bundle args = new Bundle();
        args.putString("extra_type", type);
        args.putString("key_str", key);
        Screen screen = new Screen();
        screen.setArguments(args);
        // commitNow attaches the fragment at once, so it already has its host when readArguments
        // runs on the next line.
        host.getSupportFragmentManager().beginTransaction().add(screen, "w").commitNow();
        screen.readArguments();
        return screen;
    }

    @Test
    public void theStoredPhotoIsBlurredShownWithItsAdAndMergedWithTheMark() throws Exception {
        // Left half black, right half white: the blur greys the seam.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The image is 60 by 40 pixels and white. The loop blackens columns 0 to 29, so the seam
        // lies between x=29 and x=30.
        photo.eraseColor(Color.WHITE);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 40; y++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo path goes in as the key argument with the type "grow_old".
        Screen screen = open("grow_old", file.getPath());
        // The steps run in order: ad config, ad shown in a container, then the watermark load.
        screen.initAdConfig();
        FrameLayout container = new FrameLayout(host);
        screen.showAdIn(container);
        screen.startLoadWatermark();
        // Blocks until onLoadSuccess has set loaded.
        ContentTestSupport.await(() -> screen.loaded);

        assertTrue(screen.adReady);
        // The only child of the container is what showAdIn added.
        assertEquals(1, container.getChildCount());
        assertEquals(60, screen.blurred.getWidth());
        // Unblurred, the pixel at x=30 would have red 255. A blur that mixes in the black half
        // pulls it into the open range 60 to 200, for example about 128 for an even mix.
        int seam = Color.red(screen.blurred.getPixel(30, 20));
        assertTrue(seam > 60 && seam < 200);
        // The second bitmap is a blank 10 by 10 one. The call must return two paths, and the
        // second must name an existing file.
        List<String> paths = screen.mergeWatermarks(screen.watermarkBitmap, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals(2, paths.size());
        assertTrue(new File(paths.get(1)).isFile());
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesTheScreenWithMinusOne() throws Exception {
        // none.png is never written, so the photo cannot be read.
        Screen screen = open("multi_face_fusion", new File(folder.getRoot(), "none.png").getPath());
        // Only multi-face fusion reads face_count, and a missing one is 0.
        assertEquals(0, screen.faceCount);
        screen.startLoadWatermark();
        // Waits until the screen has set its result code to -1.
        ContentTestSupport.await(() -> screen.resultCode == -1);
        assertTrue(host.isFinishing());
    }
}
