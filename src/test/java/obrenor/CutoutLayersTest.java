/*
 * Drives the brush layer, the layer group and the background mask on real 20x20 bitmaps, using
 * native graphics so that pixels can be read back. The tests erase with strokes, commit pending
 * strokes, undo, blend, blur on a worker thread and save to the disk cache. Each test builds its
 * own layers. The background-mask test also fills the shared app context holder and the disk cache
 * singleton.
 */
package obrenor;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutLayersTest {

    /**
     * Makes a 20x20 ARGB bitmap filled with one colour, used as the layer content and as the
     * reference pixels.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Builds a horizontal stroke 4 px wide across the whole 20 px width at height y. The mask type
     * is passed in, and 1 is the type these tests expect to erase.
     */
    private static LayerItem stroke(float y, int type) {
        LayerItem item = new LayerItem();
        Path path = new Path();
        path.moveTo(0, y);
        path.lineTo(20, y);
        item.path = path;
        item.strokeWidth = 4;
        item.maskType = type;
        return item;
    }

    @Test
    public void eraserStrokesClearPixelsAlsoAfterMasksWerePrepared() {
        BrushLayerDrawable layer = new BrushLayerDrawable(new LayerElement(), solid(Color.BLUE));
        // The first argument is the list of finished strokes. The single stroke at y 5 clears that
        // row, and row 15 keeps its blue.
        layer.setStrokes(Collections.singletonList(stroke(5, 1)), null);
        assertTrue(layer.finish(false));
        assertEquals(0, Color.alpha(layer.getBitmap().getPixel(10, 5)));
        assertEquals(Color.BLUE, layer.getBitmap().getPixel(10, 15));

        // After prepareMasks, a stroke handed over as the second argument stays pending until
        // commitStrokes applies it to the bitmap.
        layer.prepareMasks();
        layer.setStrokes(null, stroke(15, 1));
        assertTrue(layer.commitStrokes());
        assertEquals(0, Color.alpha(layer.getBitmap().getPixel(10, 15)));
        // Nothing is pending any more, so a second commit reports false.
        assertFalse(layer.commitStrokes());
    }

    @Test
    public void undoLastErasesTheLastRenderedMaskOnce() {
        LayerElement element = new LayerElement();
        BrushLayerDrawable layer = new BrushLayerDrawable(element, solid(Color.BLUE));
        // With nothing rendered yet, undoLast has nothing to act on and returns false.
        assertFalse(layer.undoLast());
        layer.prepareMasks();
        // The returned mask holds the stroke at y 10, so its pixel at (5, 10) is not transparent.
        Bitmap mask = layer.renderLayers(stroke(10, 1), null);
        assertTrue(Color.alpha(mask.getPixel(5, 10)) > 0);
        layer.setMirrored(true);
        assertTrue(layer.isMirrored());
        // finish(true) clears the masked row of the layer bitmap, and a pixel outside the stroke,
        // at y 2, stays blue.
        assertTrue(layer.finish(true));
        assertEquals(0, Color.alpha(layer.getBitmap().getPixel(5, 10)));
        assertEquals(Color.BLUE, layer.getBitmap().getPixel(5, 2));
        // Nothing is left for undoLast after the finish.
        assertFalse(layer.undoLast());
    }

    @Test
    public void groupReusesItsHiddenMaskAndDrawsBaseWithBlend() {
        LayerElement info = new LayerElement();
        LayerGroup group = new LayerGroup(info, solid(Color.RED));
        BackgroundMask mask = group.setMaskBitmap(solid(Color.GREEN));
        // A second call hands back the same BackgroundMask object instead of building a new one,
        // and that mask is marked hidden.
        assertSame(mask, group.setMaskBitmap(solid(Color.GREEN)));
        assertTrue(mask.hidden);
        assertEquals(20, group.getWidth());
        info.blendSettings.alphaPercent = 50;
        // 50 percent of 255 is 127.5, which the check expects truncated to 127.
        assertEquals(127, group.getAlpha());

        Bitmap out = solid(Color.WHITE);
        group.draw(new Canvas(out), 0);
        int px = out.getPixel(3, 3);
        // Red drawn at half alpha over white keeps red at 255 and brings green to about 128, hence
        // the 100 to 160 window.
        assertTrue(Color.red(px) == 255 && Color.green(px) > 100 && Color.green(px) < 160);
        assertTrue(group.detachMask(mask));
        assertNull(group.getMaskLayer());
    }

    @Test
    public void backgroundMaskShadowsOutsideTheCutoutAndBlursAndCaches() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        BrushLayerDrawable parent = new BrushLayerDrawable(new LayerElement(), solid(Color.BLUE));
        Bitmap shape = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The parent's cutout shape is opaque only on the left half, x 0 to 10.
        new Canvas(shape).drawRect(0, 0, 10, 20, new android.graphics.Paint());
        parent.maskBitmap = shape;
        Bitmap source = solid(Color.BLACK);
        // The source is black on the left and white on the right, so a blur spreads grey across
        // the x 10 border.
        new Canvas(source).drawRect(10, 0, 20, 20, paint(Color.WHITE));
        BackgroundMask mask = new BackgroundMask(parent, new LayerElement(), source);

        Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(out), 2);
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        // Inside the cutout nothing is drawn. Outside it, the expected shadow alpha is 0x8f.
        assertEquals(0x8f, Color.alpha(out.getPixel(15, 5)));

        final boolean[] done = {false};
        mask.setBlurListener(() -> done[0] = true);
        mask.setMode(1);
        // setMode(1) blurs off the main thread. The loop waits at most 100 times 20 ms while
        // draining the main looper, where the listener is expected to fire.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done[0]);
        int edge = mask.blurredBitmap.getPixel(10, 10);
        // The border pixel at x 10 must be neither near black nor near white, which shows the blur
        // mixed both halves.
        assertTrue(Color.red(edge) > 20 && Color.red(edge) < 235);

        // Both the mask and its source are written to the disk cache under the ids held in the
        // mask's layer element.
        mask.saveToCache();
        mask.saveSource();
        assertNotNull(DiskCache2.getInstance().get(mask.layerElement.layerId));
        assertEquals(20, DiskCache2.getInstance().get(mask.layerElement.sourceId).getWidth());
        assertEquals(7, mask.layerElement.kind);
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(color);
        return p;
    }
}
