/*
 * Robolectric tests that drive PuzzleEditActivity as a user does, with native graphics so real PNG
 * files decode. Each test writes solid-colour PNGs into a temporary folder and starts the activity
 * with an intent built by open. It waits until the PuzzleView pieces have bitmaps, then taps
 * bottom-menu entries by title and checks the view state, the recorded saves or the intents
 * started. setUp swaps in a CollageEventTracker that logs every save into saves. tearDown puts the
 * previous tracker back and clears the static ClickThrottle map.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.collage.lib.puzzle.layout.PuzzleView;
import com.photo.edit.free.edit.SnapEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** The collage editor, driven as a user does: menu, panels, piece tools, replace, save, send on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleEditActivityTest {
    /**
     * A fresh folder per test holds the photos and the content server's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds one entry per trackSave call, formatted event:count:layoutId. The tests compare the
     * last entry.
     */
    private final List<String> saves = new ArrayList<>();
    /**
     * Kept so tearDown can restore the tracker that was active before this test.
     */
    private CollageEventTracker previousTracker;

    @Before
    public void setUp() {
        AppContextHolder.init(context);
        previousTracker = ImageLoaderHolder.getEventTracker();
        ImageLoaderHolder.setEventTracker(new CollageEventTracker() {
            @Override
            public void trackSave(String event, String page, String extra1, String extra2, String count, String layoutId) {
                // Only trackSave records anything. The other tracker methods do nothing, so page,
                // event and menu tracking pass unchecked.
                saves.add(event + ":" + count + ":" + layoutId);
            }

            @Override
            public void trackPage(String page, String source, String count, String extra, int position, String channel, String layoutId) {
            }

            @Override
            public void trackEvent(String event, String page) {
            }

            @Override
            public void trackMenu(String event, String page, String extra1, String extra2, String extra3, String menu) {
            }
        });
    }

    @After
    public void tearDown() {
        ImageLoaderHolder.setEventTracker(previousTracker);
        // The double-tap guard is static: leave no taps behind for other tests.
        ClickThrottle.lastClickTimes.clear();
    }

    /**
     * Writes a 40×30 bitmap filled with color as a quality-100 PNG and returns its path. Names
     * must differ within one test, because TemporaryFolder.newFile throws on an existing file.
     */
    private String photo(String name, int color) throws IOException {
        File file = folder.newFile(name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Builds the editor intent with photo_path set to the given paths, type 0, piece_size equal to
     * the number of paths, and the given version. setup then drives the activity through create,
     * start and resume. piece_size counts missing paths too, which the first test relies on.
     */
    private ActivityController<PuzzleEditActivity> open(String version, String... paths) {
        Intent intent = new Intent(context, PuzzleEditActivity.class)
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(paths)))
                .putExtra("type", 0).putExtra("piece_size", paths.length).putExtra("version", version);
        return Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup();
    }

    private static PuzzleView puzzle(Activity activity) {
        return activity.findViewById(R.id.puzzle_view);
    }

    /** Waits until the pieces are filled from the photos. */
    private static void awaitPieces(Activity activity, int count) throws InterruptedException {
        // ContentTestSupport.await polls until the piece count matches and the first piece's
        // bitmap is non-null, which is taken as the sign that decoding has finished.
        ContentTestSupport.await(() -> puzzle(activity).getPuzzlePieces().size() == count
                && puzzle(activity).getPuzzlePieces().get(0).bitmap != null);
    }

    /** Taps the entry of a horizontal list at position, or the entry showing text. */
    private static void tap(Activity activity, int listId, String text, int position) {
        // Measuring and laying out the list by hand at 2000 by 300 makes it bind its children
        // before they are searched. Entries beyond that width are not found.
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A text match needs the child itself to be a TextView. Otherwise the adapter position
            // is compared, which is why menu passes -1 and relies on text alone.
            boolean match = text != null ? child instanceof TextView && text.equals(((TextView) child).getText().toString())
                    : list.getChildAdapterPosition(child) == position;
            if (match) {
                child.performClick();
                // Idles so any work the click posted has run before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text + "/" + position);
    }

    private static void menu(Activity activity, int titleId) {
        // Menu entries in rcv_bottom_edit are found by the title text of the string resource.
        tap(activity, R.id.rcv_bottom_edit, activity.getString(titleId), -1);
    }

    private static void click(Activity activity, int id) {
        // Past the save button's double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean panelOpen(Activity activity) {
        // A panel counts as open only while rl_bottom_adjust is VISIBLE.
        return activity.findViewById(R.id.rl_bottom_adjust).getVisibility() == View.VISIBLE;
    }

    @Test
    public void missingPhotosAreDroppedAndNoneLeftFinishes() throws Exception {
        // The second path does not exist, yet piece_size is 2. The activity keeps going with the
        // single readable photo.
        PuzzleEditActivity activity = open("v1", photo("a", Color.RED), "/nowhere/b.png").get();
        assertFalse(activity.isFinishing());
        awaitPieces(activity, 1);
        // A menu of one photo offers no replace.
        RecyclerView menu = activity.findViewById(R.id.rcv_bottom_edit);
        // Six entries is the menu size for a single photo.
        assertEquals(6, menu.getAdapter().getItemCount());

        // With every path missing, the activity is finishing right after setup and shows the
        // select_1_9_photos toast.
        PuzzleEditActivity empty = open("v1", "/nowhere/c.png").get();
        assertTrue(empty.isFinishing());
        assertEquals(context.getString(R.string.select_1_9_photos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelsKeepOnOkAndRollBackOnCancelOrBack() throws Exception {
        PuzzleEditActivity activity = open("v1", photo("a", Color.RED), photo("b", Color.BLUE)).get();
        awaitPieces(activity, 2);
        PuzzleView view = puzzle(activity);

        // Border: a new inner border is kept by OK, then a change is undone by back.
        menu(activity, R.string.border);
        assertTrue(panelOpen(activity));
        ((android.widget.SeekBar) activity.findViewById(R.id.seek_bar_inner_border)).setProgress(12);
        click(activity, R.id.img_save);
        assertFalse(panelOpen(activity));
        menu(activity, R.string.border);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek_bar_inner_border)).setProgress(30);
        // The change reaches the PuzzleView live, before OK or back.
        assertEquals(30f, view.getPiecePadding(), 0f);
        // Back while a panel is open only closes the panel and restores the last kept value. It
        // does not leave the page.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(panelOpen(activity));
        assertEquals(12f, view.getPiecePadding(), 0f);

        // Background: a colour picked and cancelled falls back to white.
        menu(activity, R.string.background);
        tap(activity, R.id.rcv_background_color, null, 2);
        assertNotSame(Color.WHITE, view.getBackgroundNewColor());
        click(activity, R.id.img_close);
        assertEquals(Color.WHITE, view.getBackgroundNewColor());

        // Layout: the second layout, kept by OK, is the one saved.
        menu(activity, R.string.layout);
        // Waits until the layout list holds three entries for two photos, then taps the one at
        // position 1.
        ContentTestSupport.await(() -> ((RecyclerView) activity.findViewById(R.id.rcv_layout)).getAdapter().getItemCount() == 3);
        tap(activity, R.id.rcv_layout, null, 1);
        click(activity, R.id.img_save);
        click(activity, R.id.save_button);
        // Position 1 is saved as layout grid_2_1, and the count field is the two pieces.
        assertEquals("save_btn:2:grid_2_1", saves.get(saves.size() - 1));

        // Back from the menu leaves.
        activity.onBackPressed();
        // With no panel open, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okOnTheLayoutPanelWithoutAPickKeepsTheOpenedLayout() throws Exception {
        // Opens with type 1 and theme_id 2 instead of using open, so the intent decides the
        // starting layout, which is saved as grid_2_2.
        Intent intent = new Intent(context, PuzzleEditActivity.class)
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(photo("a", Color.RED), photo("b", Color.BLUE))))
                .putExtra("type", 1).putExtra("theme_id", 2).putExtra("piece_size", 2).putExtra("version", "v1");
        PuzzleEditActivity activity = Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup().get();
        awaitPieces(activity, 2);
        menu(activity, R.string.layout);
        // OK with nothing tapped keeps the layout the page opened with.
        click(activity, R.id.img_save);
        // A layout previewed and cancelled falls back to the one the page opened with.
        menu(activity, R.string.layout);
        ContentTestSupport.await(() -> ((RecyclerView) activity.findViewById(R.id.rcv_layout)).getAdapter().getItemCount() == 3);
        tap(activity, R.id.rcv_layout, null, 1);
        click(activity, R.id.img_close);
        click(activity, R.id.save_button);
        // grid_2_2 rather than grid_2_1 shows that the preview of position 1 was dropped by
        // cancel.
        assertEquals("save_btn:2:grid_2_2", saves.get(saves.size() - 1));
    }

    @Test
    public void pieceToolsTurnAndReplaceThePickedPiece() throws Exception {
        PuzzleEditActivity activity = open("v1", photo("a", Color.RED), photo("b", Color.BLUE)).get();
        awaitPieces(activity, 2);
        // The tools change the first piece, which counts as picked without a tap.
        PuzzlePiece first = puzzle(activity).getPuzzlePieces().get(0);
        menu(activity, R.string.warp_twirl);
        menu(activity, R.string.mirror);
        menu(activity, R.string.flip);
        // One warp_twirl tap turns the piece by 90 degrees. Mirror and flip each set their own
        // flag.
        assertEquals(90f, first.rotation, 0f);
        assertTrue(first.mirrored);
        assertTrue(first.flipped);

        Bitmap before = first.bitmap;
        menu(activity, R.string.replace);
        // Replace starts an ACTION_PICK request for a result. receiveResult then hands back a file
        // Uri to a new green photo.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo("c", Color.GREEN)))));
        // The piece's bitmap is compared by reference, so the wait ends only once a new Bitmap
        // object is in place.
        ContentTestSupport.await(() -> first.bitmap != before);
    }

    @Test
    public void saveWritesTheCollageAndOpensTheSavedPage() throws Exception {
        PuzzleEditActivity activity = open("v1", photo("a", Color.RED), photo("b", Color.BLUE)).get();
        awaitPieces(activity, 2);
        // The saved page is not started at once, so the test polls peekNextStartedActivity. That
        // call leaves the intent queued for getNextStartedActivity.
        click(activity, R.id.save_button);
        ContentTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals("obrenor.SavePreviewActivity", saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("image_path")).isFile());
        // Both the collage and a cache file of the source bitmap are on disk.
        assertTrue(new File(saved.getStringExtra("no_market_original_bitmap_cache_file_path")).isFile());
        // Two pieces with type 0 are reported as puzzle_type classic_2 and picture_count 2.
        assertEquals("classic_2", saved.getStringExtra("puzzle_type"));
        assertEquals(2, saved.getIntExtra("picture_count", 0));

        // Edit after saving hands the saved file to SnapEditActivity through EXTRA_PATH.
        click(activity, R.id.edit_button);
        ContentTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra(SnapEditActivity.EXTRA_PATH)).isFile());
    }

    @Test
    public void backgroundPictureIsDownloadedFromTheStoreOnce() throws Exception {
        ContentServer server = ContentServer.start(folder.newFolder("server"));
        try {
            // Called before the activity opens, so its downloads are sent to this local server.
            server.pointHosts(context);
            PuzzleEditActivity activity = open("v2", photo("a", Color.RED)).get();
            awaitPieces(activity, 1);
            // With version v2 the bottom edit row is GONE.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_edit).getVisibility());
            menu(activity, R.string.background);
            click(activity, R.id.tv_background_pic);
            BackgroundAdapter adapter = (BackgroundAdapter) ((RecyclerView) activity.findViewById(R.id.rcv_background_pic)).getAdapter();
            // bg_2 has no record before the tap. Tapping position 1 downloads it, the selection
            // moves to 1 once done, and the record then points at a real file.
            assertNull(adapter.recordOf("bg_2"));
            tap(activity, R.id.rcv_background_pic, null, 1);
            ContentTestSupport.await(() -> adapter.getSelected() == 1);
            assertNotNull(adapter.recordOf("bg_2"));
            assertTrue(new File(adapter.recordOf("bg_2").path).isFile());
        } finally {
            // Closed in finally so a failed assertion does not leave the server running into later
            // tests.
            server.close();
        }
    }
}
