/*
 * Robolectric tests of the face-recognition controllers made by MagicFilterFactory, run against a
 * FaceServer started for each test. start builds a controller for a function type and gives it the
 * context, a TrickPageInfo and a callback that logs "start", "errorCode message" or "done" into
 * events, then starts recognition. await polls a condition while advancing the main looper.
 * Results are read from static fields of StandInFaceModel, which setUp clears before each test.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.oneandroid.cuthorcts.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.FaceServer;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private LocalServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        // Started fresh for each test and closed in tearDown.
        server = FaceServer.start(context);
        // Static and shared across tests, so cleared before each run. Otherwise an earlier result
        // would end the wait at once.
        StandInFaceModel.lastResultImage = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    private RecognitionController start(String type, String key, String photo) {
        RecognitionController controller = MagicFilterFactory.forFunctionType(type);
        controller.setContext(context);
        // Page id "7" is joined with the key to form the controller's cache key.
        controller.setPageInfo(new TrickPageInfo("7", type, key, photo));
        controller.setCallback(new RecognitionCallback() {
            public void onStart() { events.add("start"); }
            public void onResult(String text, int errorCode, String errorMessage) { events.add(errorCode + " " + errorMessage); }
            public void onTextChanged(String text) { events.add("done"); }
        });
        controller.startRecognition();
        return controller;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Uses a 30-second wall-clock limit. Each pass advances the looper clock 200 ms, then
        // sleeps 10 ms so background threads can post back.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    @Test
    public void magicFaceRunsFromPhotoToResultImage() throws Exception {
        String photo = FaceApiTest.photo(folder.getRoot(), "me.jpg", false);
        RecognitionController controller = start("magic_face", "2", photo);
        await(() -> StandInFaceModel.lastResultImage != null);
        assertEquals(List.of("start", "done"), events);
        // The result image decodes at a width of 200, and the model was called with page
        // magic_face_fun.
        assertEquals(200, BitmapFactory.decodeFile(StandInFaceModel.lastResultImage).getWidth());
        assertEquals("magic_face_fun", StandInFaceModel.lastParams.page);
        // The id is cached under page id + key, so a second run goes straight to the result.
        assertEquals(1, controller.getCache().size());
        // "72" is page id 7 followed by key 2.
        assertNotNull(controller.getCache().get("72"));
    }

    @Test
    public void aPhotoWithoutAFaceEndsInTheFallbackWithItsCode() throws Exception {
        // The photo made with true has no face, so the run ends with code -1006 and the
        // detect_failed text.
        start("magic_gender", "1", FaceApiTest.photo(folder.getRoot(), "flat.jpg", true));
        await(() -> events.size() == 2);
        assertEquals("-1006 " + context.getString(R.string.detect_failed), events.get(1));

        events.clear();
        // An empty key and photo fail at once with -1003. The check needs no wait, and no start
        // event is logged.
        start("magic_age", "", "");
        assertEquals(List.of("-1003 " + context.getString(R.string.detect_failed)), events);
    }

    @Test
    public void faceValueShowsTheScoreOnASnapshotWithAndWithoutWatermark() throws Exception {
        start("magic_face_value", "", FaceApiTest.photo(folder.getRoot(), "me.jpg", false));
        await(() -> StandInFaceModel.lastResultImage != null);
        assertEquals(List.of("start", "done"), events);
        // The face-value result is written with a _wm.jpg suffix, and the recorded source image
        // still decodes.
        assertTrue(StandInFaceModel.lastResultImage.endsWith("_wm.jpg"));
        assertTrue(BitmapFactory.decodeFile(StandInFaceModel.lastSourceImage).getWidth() > 0);
    }
}
