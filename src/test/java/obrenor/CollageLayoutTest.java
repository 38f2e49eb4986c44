/*
 * Checks that the layout factory builds collage layouts by piece count and falls back to the
 * classic grid for an unknown variant. It then drives a PuzzleView through tap selection, rotation
 * and flipping. The view test runs measure and layout before setPuzzleLayout and setPieceBitmaps,
 * because its tap coordinates assume the 200 x 400 bounds.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.photo.collage.lib.puzzle.layout.PuzzleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts the collage screens offer and the canvas that shows them. */
@RunWith(RobolectricTestRunner.class)
public class CollageLayoutTest {
    /**
     * The Robolectric application serves as the context for every view built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void layoutsStartWithTheClassicGridAndUnknownNumbersFallBackToIt() {
        // A count of zero yields an empty list rather than an error.
        assertTrue(PuzzleLayoutFactory.create(0).isEmpty());
        List<PuzzleItem> four = PuzzleLayoutFactory.create(4);
        assertTrue(four.get(0) instanceof ClassicTemplate);
        // For four pieces the factory returns three layouts, and the first is a ClassicTemplate;
        // the loop requires every one of them to hold exactly four pieces.
        assertEquals(3, four.size());
        for (PuzzleItem item : four) {
            assertEquals(4, item.layout.getPieceCount());
        }
        // create(1, pieces, variant) names a grid layout by piece count and variant. Variant 42 is
        // unknown, so the id falls back to the classic id for 5 pieces.
        assertEquals("grid_5_3", PuzzleLayoutFactory.create(1, 5, 3).getId());
        assertEquals("classic_5", PuzzleLayoutFactory.create(1, 5, 42).getId());
    }

    /**
     * Sends a lone ACTION_UP with no DOWN before it; the view must treat this as a tap at (x, y).
     */
    private static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapPicksThePieceUnderItAndOnlyThatOneTurns() {
        PuzzleView view = new PuzzleView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 400);
        // Two columns in the 200 x 200 square centred at y 100..300.
        view.setPuzzleLayout(PuzzleLayoutFactory.create(1, 2, 2));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        // Three bitmaps go to a two-piece layout, and the size check below shows the extra one
        // does not become a piece.
        view.setPieceBitmaps(new ArrayList<>(Arrays.asList(bitmap, bitmap, bitmap)));
        assertEquals(2, view.getPuzzlePieces().size());
        List<String> picks = new ArrayList<>();
        view.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
                picks.add("piece " + position);
            }

            @Override
            public void onNothingSelected() {
                picks.add("nothing");
            }
        });

        // (150, 200) lies in the right column of the square, so piece 1 is picked and the
        // following rotate and flip apply to it alone.
        tapAt(view, 150, 200);
        view.rotate(90f);
        view.flip();
        // y 50 is above the square, so the tap hits nothing, clears the handled piece and fires
        // onNothingSelected.
        tapAt(view, 100, 50);
        assertNull(view.getHandlingPiecePosition());
        // With no piece handled this second rotation changes nothing, so piece 1 stays at 90
        // degrees and piece 0 stays at 0.
        view.rotate(90f);
        assertEquals(Arrays.asList("piece 1", "nothing"), picks);
        assertEquals(0f, view.getPuzzlePieces().get(0).rotation, 0f);
        assertEquals(90f, view.getPuzzlePieces().get(1).rotation, 0f);
        assertTrue(view.getPuzzlePieces().get(1).flipped);
    }
}
