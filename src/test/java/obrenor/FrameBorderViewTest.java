/*
 * Drives FrameBorderView end to end under Robolectric with native graphics. A 30x30 red frame
 * image with a transparent centre is saved as a PNG and wrapped in a Frame whose border, corner
 * and inset arrays are all set to 5, then paired with a 120x160 blue source bitmap. The test waits
 * for the view to build its tiles and checks the composed canvas size. It then lays the view out,
 * draws it into an offscreen bitmap and checks pixels from the frame ring and the source. Last, it
 * feeds a frame with an empty path and checks that the view hides.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameBorderViewTest {

    @Test
    public void buildsTheBorderAroundTheSourceAndDrawsItInsideTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameBorderView view = new FrameBorderView(activity, null);
        Bitmap art = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.RED);
        android.graphics.Paint clear = new android.graphics.Paint();
        clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        // CLEAR mode makes the 20x20 centre transparent, leaving a 5-pixel red ring that matches
        // the 5s written into the frame's size arrays below.
        new Canvas(art).drawRect(5, 5, 25, 25, clear);
        File file = new File(activity.getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            art.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Frame frame = new Frame(1, "f", 1, file.getPath());
        int[] four = {5, 5, 5, 5};
        // The values are copied into the arrays returned by the getters. The expected eight tiles
        // and canvas size depend on these writes reaching the frame.
        System.arraycopy(four, 0, frame.getBorderSizes(), 0, 4);
        System.arraycopy(four, 0, frame.getCornerSizes(), 0, 4);
        System.arraycopy(four, 0, frame.getInsets(), 0, 4);

        Bitmap source = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        view.setSourceBitmap(source);
        view.setFrame(frame);
        // Tiles are built off the calling thread, so the test polls until the count reaches eight
        // before it reads the canvas size.
        ContentTestSupport.await(() -> view.tiles.size() == 8);
        // Each dimension is expected to be 40 larger than the 120x160 source: 160 wide and 200
        // high.
        assertEquals(160, view.canvasWidth);
        assertEquals(200, view.canvasHeight);

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);
        // The view is laid out at exactly the composed 160x200, so the destination rectangle is
        // expected to start at x 0 with no offset.
        view.layout(50, 50, 210, 250);
        Bitmap screen = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(0, view.destRect.left);
        // Pixel (1, 1) lies in the red ring of the frame, and (100, 150) lies inside it, where the
        // blue source shows through.
        assertEquals(Color.RED, screen.getPixel(1, 1));
        assertEquals(Color.BLUE, screen.getPixel(100, 150));
        // takeBitmap is expected to hand back the same composed bitmap instance, and the view to
        // be GONE after the draw.
        assertSame(view.composedBitmap, view.takeBitmap());
        assertEquals(View.GONE, view.getVisibility());

        view.setVisibility(View.VISIBLE);
        // A frame with an empty path hides the view again, even though it was just made visible.
        view.setFrame(new Frame(2, "none", 1500000, ""));
        assertEquals(View.GONE, view.getVisibility());
    }
}
