/*
 * Drives the sticker effect page of an editor through show, apply, finish, discard and close, and
 * checks the layer it puts on the editor view and the undo commands it records. setUp builds a
 * Robolectric activity and a CutoutEditor around a fresh EditorView. It also stores a 6×6 bitmap
 * in DiskCache2 under "glow", which is the key the glow CutoutItem refers to. Each page session
 * starts with onShow and ends with onEditFinished, onDiscard or close, and the undo stack grows
 * only on onEditFinished.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerEditCallbackTest {
    private CutoutEditor editor;
    private CutoutItem glow;
    private StickerEditCallback page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.init(activity);
        editor = new CutoutEditor(activity, new EditorView(activity));
        // The cached bitmap's key matches glow.key, so applying the effect has an image to build
        // the sticker from.
        DiskCache2.getInstance().put("glow", Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888));
        glow = new CutoutItem();
        glow.key = "glow";
        glow.tag = "glow";
        page = new StickerEditCallback(editor);
    }

    @Test
    public void effectStickersAreAddedChangedRemovedAndRestoredWithUndoCommands() {
        UndoManager undo = editor.undoManager;

        page.onShow();
        // Applying the effect adds a sticker that blends with SCREEN and is registered with the
        // layer manager.
        page.onEffectApplied(glow);
        LayerGroup sticker = editor.editorView.getCurrentEffectsSticker();
        assertEquals(PorterDuff.Mode.SCREEN, sticker.getParams().blendSettings.getMode());
        assertNotNull(editor.layerManager.findItem(sticker));
        page.onEditFinished();
        // The first finished session records a command of type 1 aimed at the editor view.
        StickerCommand added = (StickerCommand) undo.stack.get(0);
        assertEquals(1, added.type);
        assertSame(editor.editorView, added.target);

        page.onShow();
        // Reopening the page hides the existing sticker while it is edited and reports the tag of
        // the effect in use.
        assertFalse(sticker.getParams().visible);
        assertEquals("glow", page.getCurrentTag());
        BlendSettings multiply = new BlendSettings();
        multiply.mode = PorterDuff.Mode.MULTIPLY.ordinal();
        page.onFilterSelected(multiply);
        assertEquals(PorterDuff.Mode.MULTIPLY, sticker.getParams().blendSettings.getMode());
        // The live sticker takes MULTIPLY at once, while the page's filter copy keeps SCREEN, the
        // blend the sticker had when the page opened.
        assertEquals(PorterDuff.Mode.SCREEN, page.getFilterCopy().getMode());
        page.onEditFinished();
        // Finishing after a blend change records a command of type 0.
        assertEquals(0, ((StickerCommand) undo.stack.get(1)).type);

        page.onShow();
        page.onDiscard();
        assertNull(editor.editorView.getCurrentEffectsSticker());
        // Closing after a discard, without finishing, puts the sticker back with its MULTIPLY
        // blend and records nothing, so the stack stays at 2.
        page.close();
        LayerGroup restored = editor.editorView.getCurrentEffectsSticker();
        assertNotNull(restored);
        assertEquals(PorterDuff.Mode.MULTIPLY, restored.getParams().blendSettings.getMode());
        assertEquals(2, undo.stack.size());

        page.onShow();
        page.onDiscard();
        page.onEditFinished();
        StickerCommand removed = (StickerCommand) undo.stack.get(2);
        // A discard followed by finish records a command of type 2 that holds the layer restored
        // above.
        assertEquals(2, removed.type);
        assertSame(restored, removed.layer);
    }

    @Test
    public void cancellingOrConfirmingAnEditOfAStickerLeavesOneStickerDrawn() {
        page.onShow();
        page.onEffectApplied(glow);
        page.onEditFinished();

        page.onShow();
        page.close();
        // A confirmed edit with no change shows the sticker again.
        page.onShow();
        page.onEditFinished();
        int[] drawn = {0};
        // Only drawBitmap with a matrix and paint is counted; one call after the cancelled session
        // and the unchanged confirmed session means exactly one sticker is drawn.
        editor.editorView.draw(new Canvas(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                drawn[0]++;
            }
        });
        assertEquals(1, drawn[0]);
    }
}
