/*
 * Tests the Camera stack on Robolectric shadows. CameraController is built on its own
 * HandlerThread, so the tests drive that thread's looper to let the open, focus and capture
 * callbacks run. Other tests cover CameraFocusController's tap handling and its timeout on the
 * main looper. They also cover CameraPrefs defaults and the analytics lines it logs only for real
 * changes, the comma-separated CameraLogEntry format, and two CameraX helpers.
 */
package obrenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.camera.core.CameraXConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageInputConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class CameraTest {
    /**
     * Holds callback names in call order, added to by the state listener, the picture listener and
     * the focus listener.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Started fresh in setUp, and the controller's open events appear only once this thread's
     * looper is idled.
     */
    HandlerThread thread;
    CameraController controller;

    final CameraListeners.PictureListener pictures = new CameraListeners.PictureListener() {
        @Override
        public void onPictureTaken(byte[] data) {
            events.add("picture");
        }

        @Override
        public void onCaptureDone() {
            events.add("captureDone");
        }
    };

    @Before
    public void setUp() {
        thread = new HandlerThread("camera");
        thread.start();
        controller = new CameraController(thread);
        controller.setStateListener(new CameraListeners.StateListener() {
            @Override
            public void onCameraOpened() {
                events.add("opened");
            }

            @Override
            public void onFocusReady() {
                events.add("focusReady");
            }
        });
    }

    /**
     * Runs pending messages on the camera thread only, and leaves main-looper work untouched.
     */
    void idle() {
        shadowOf(thread.getLooper()).idle();
    }

    @Test
    public void controllerOpensPreviewsAndSetsFlashAndFocusAreas() {
        controller.openCamera(0);
        idle();
        // Opening reports opened and then focusReady, and both show up only after the idle.
        assertEquals(List.of("opened", "focusReady"), events);
        Camera camera = controller.camera;
        controller.startPreview();
        assertTrue(shadowOf(camera).isPreviewing());
        controller.setFlashEnabled(true);
        assertEquals("on", camera.getParameters().getFlashMode());
        assertTrue(controller.getSupportedPreviewSizes2().length > 0);

        Camera.Parameters params = camera.getParameters();
        // The shadow parameters are edited to allow one focus area and one metering area and to
        // offer auto and continuous-picture modes. They are then written back so that
        // updateViewport has areas to set.
        shadowOf(params).setMaxNumFocusAreas(1);
        shadowOf(params).setMaxNumMeteringAreas(1);
        shadowOf(params).setSupportedFocusModes("auto", "continuous-picture");
        params.setFocusMode("continuous-picture");
        camera.setParameters(params);
        controller.setDisplayOrientation(90);
        // The viewport call switches continuous focus to auto and sets focus and metering areas of
        // weight 1000. The focus rectangle comes out 288 units wide in the camera's area space.
        controller.updateViewport(500, 500, new Rect(0, 0, 1000, 1000), new Rect(0, 0, 500, 500));
        Camera.Parameters applied = camera.getParameters();
        assertEquals("auto", applied.getFocusMode());
        Camera.Area focus = applied.getFocusAreas().get(0);
        assertEquals(1000, focus.weight);
        assertEquals(288, focus.rect.width());
        assertEquals(1000, applied.getMeteringAreas().get(0).weight);
        // Setting the areas also leads to an auto-focus request on the shadow camera.
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        // Front camera with orientation 270: both results agree with (360 - (270 + rotation) %
        // 360) % 360, so rotation 90 gives 0 and rotation 0 gives 90.
        assertEquals(0, controller.getCameraRotation(90, 1));
        assertEquals(90, controller.getCameraRotation(0, 1));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // Back camera with orientation 90 and display rotation 270 gives (90 - 270 + 360) % 360 =
        // 180.
        assertEquals(180, controller.getCameraRotation(270, 0));

        controller.release();
        assertTrue(shadowOf(camera).isReleased());
        // Once released, the controller returns null for picture sizes.
        assertNull(controller.getSupportedPictureSizes2());
    }

    @Test
    public void takePictureCapturesOnFocusOrAfterTheFallback() {
        controller.openCamera(0);
        controller.startPreview();
        // takePicture waits for focus, and invoking the shadow focus callback by hand makes the
        // capture complete at once.
        controller.takePicture(pictures);
        shadowOf(controller.camera).invokeAutoFocusCallback(true, controller.camera);
        assertEquals("captureDone", events.get(events.size() - 1));
        // The fallback was withdrawn: no second capture later.
        shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(1, events.stream().filter("captureDone"::equals).count());

        events.clear();
        controller.startPreview();
        controller.takePicture(pictures);
        // With no focus callback, the fallback capture fires between 1200 and 1300 ms: nothing at
        // 1200 ms, then captureDone after 100 ms more.
        shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(events.contains("captureDone"));
        shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(events.contains("captureDone"));
    }

    @Test
    public void focusControllerFocusesOnTapsAndTimesOut() {
        // A 300 by 600 overlay gives the focus controller a view area to map taps against.
        FocusOverlay overlay = new FocusOverlay(RuntimeEnvironment.getApplication(), null);
        overlay.layout(0, 0, 300, 600);
        CameraFocusController focus = new CameraFocusController(Looper.getMainLooper(), overlay,
                new CameraFocusController.FocusListener() {
                    @Override
                    public void onFocusReady() {
                        events.add("ready");
                    }

                    @Override
                    public void onFocusStateChanging() {
                        events.add("changing");
                    }

                    @Override
                    public void onFocusRequested(int x, int y) {
                        events.add("requested " + x + "," + y);
                    }

                    @Override
                    public void onFocusCancelled() {
                        events.add("cancelled");
                    }
                }, true);
        focus.focusAt(10, 10);
        // Before an aspect ratio is set, a tap produces no events at all.
        assertTrue(events.isEmpty());
        focus.setPreviewAspectRatio(new AspectRatio(3, 4));
        // With the 3:4 ratio set, a tap at y 500 on the 600-high overlay is still ignored, while
        // the tap at y 10 that follows is accepted.
        focus.focusAt(10, 500);
        assertTrue(events.isEmpty());
        focus.focusAt(10, 10);
        assertEquals(List.of("requested 10,10", "changing"), events);
        // focusState is 1 while a request is pending. After FOCUS_TIMEOUT_MS on the main looper
        // the request is cancelled, the controller reports ready, and the state returns to 0.
        assertEquals(1, focus.focusState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraFocusController.FOCUS_TIMEOUT_MS));
        assertEquals(List.of("requested 10,10", "changing", "cancelled", "ready"), events);
        assertEquals(0, focus.focusState);
    }

    @Test
    public void prefsKeepSettingsAndLogRealChanges() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Clearing the cached prefs field makes the singleton start from this test's fresh
        // storage, which the default checks below rely on.
        CameraPrefs.instance.prefs = null;
        CameraPrefs prefs = CameraPrefs.getInstance();
        // The defaults are watermark on, flash mode 1, picture quality -1 and no crop setting.
        assertTrue(prefs.isWaterMarkEnabled());
        assertEquals(1, prefs.getLastFlashMode());
        assertEquals(-1, prefs.getPictureQuality());
        assertNull(prefs.getCropSetting());
        // Only five lines get logged. The repeated false watermark logs once, and the first moves
        // away from the defaults for quality, crop and facing log nothing; only the second value
        // of each does.
        prefs.setWaterMarkEnabled(false);
        prefs.setWaterMarkEnabled(false);
        prefs.setPictureQuality(0);
        prefs.setPictureQuality(2);
        prefs.setCropSetting(CropType.CROP_TYPE_4_3);
        prefs.setCropSetting(CropType.CROP_TYPE_16_9);
        prefs.setFrontCamera(true);
        prefs.setFrontCamera(false);
        prefs.setFlashMode(3);
        assertFalse(prefs.isWaterMarkEnabled());
        assertEquals(CropType.CROP_TYPE_16_9, prefs.getCropSetting());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsTracker.TAG)) {
            logged.add(item.msg);
        }
        assertEquals(List.of("auto_add_watermark true -> false", "photo_quality high -> low",
                "camera_mode camera_mode_3_4 -> camera_mode_9_16", "camera_facing 1 -> 0",
                "flash_mode auto -> torch"), logged);
    }

    @Test
    public void logEntryStampsAndCutsItsFields() {
        // The 25-character field is cut to its first 20 characters, and the null prints as "null".
        // The line opens with a 17-digit stamp.
        String line = new CameraLogEntry("t", "e", "s", "f", "0123456789012345678901234", null, "x").toString();
        assertTrue(line, line.matches("\\d{17},t,e,s,f,01234567890123456789,null,x"));
    }

    @Test
    public void cameraXConfigAndInputFormat() {
        CameraXConfig config = new CameraXConfig();
        // CameraConfigProvider hands back the very config object it was given.
        assertSame(config, new CameraConfigProvider(config).getCameraXConfig());
        ImageInputConfig input = new ImageInputConfig() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T retrieveOption(Config.Option<T> option) {
                assertSame(ImageInputConfig.OPTION_INPUT_FORMAT, option);
                // The fake input config answers only the input-format option, returning 35, which
                // getInputFormat must pass through unchanged.
                return (T) Integer.valueOf(35);
            }
        };
        assertEquals(35, InputFormatDefaults.getInputFormat(input));
    }
}
