/*
 * Checks GlRendererView on a 360x640dp xhdpi configuration, with the device's GL ES version set
 * through the ActivityManager shadow. With ES 2.0, the view measures to the display height,
 * reports its size and surface destruction to a RendererListener, and renders only when dirty.
 * With ES 1.0, setting a listener throws, shows a toast and leaves the listener unset.
 */
package obrenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class GlRendererViewTest {
    /**
     * Listener callbacks are appended here in arrival order, so the assertion also checks that the
     * size comes before the destruction.
     */
    final List<String> events = new ArrayList<>();
    final RendererListener listener = new RendererListener() {
        @Override
        public void onSizeChanged(int width, int height) {
            events.add(width + "x" + height);
        }

        @Override
        public void onSurfaceDestroyed() {
            events.add("destroyed");
        }
    };

    static void setGlVersion(int version) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // The major version sits in the high 16 bits: 0x20000 is ES 2.0 and 0x10000 is ES 1.0.
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Test
    public void sizesToTheDisplayAndTellsItsListener() {
        setGlVersion(0x20000);
        GlRendererView view = new GlRendererView(RuntimeEnvironment.getApplication(), null);
        view.setListener(listener);
        // The AT_MOST bound of 100 does not limit the view: per the assertion, the measured height
        // is 640, the display height.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(640, view.getMeasuredHeight());
        // An empty renderer is enough, because the test only checks the render mode and the
        // listener calls.
        view.setGLRenderer(new GlRenderer() {
            @Override
            public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
            }
        });
        assertEquals(android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
        // Calling surfaceDestroyed directly must produce "destroyed" after the earlier "360x640"
        // size event.
        view.surfaceDestroyed(view.getHolder());
        assertEquals(List.of("360x640", "destroyed"), events);
    }

    @Test
    public void withoutGlItToastsAndRefuses() {
        setGlVersion(0x10000);
        GlRendererView view = new GlRendererView(RuntimeEnvironment.getApplication(), null);
        // The refusal comes from setListener, not from the constructor, which completes without GL
        // 2.0.
        assertThrows(UnsupportedOperationException.class, () -> view.setListener(listener));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.oneandroid.cuthorcts.R.string.afl),
                ShadowToast.getTextOfLatestToast());
        // The listener stays null, so no callbacks are wired when GL is unsupported.
        assertNull(view.listener);
    }
}
