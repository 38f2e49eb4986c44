/*
 * Tests the save-preview screen. open() writes two cache files, a three-byte saved image and a
 * two-byte original, and passes their paths as intent extras. It then builds and sets up the
 * activity and idles the main looper so posted work has run. The different byte contents let the
 * watermark test tell which file was copied over the other. The tests check the header row, back
 * handling while progress shows, the tapped path into the album preview and its share and rename
 * actions, watermark removal messages, and the back-to-top control.
 */
package obrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;
import com.photo.edit.gallery.ui.AlbumPreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavePreviewActivityTest {
    /** Taps are throttled across the whole process: earlier tests' taps must not hold these back. */
    @Before
    public void clearClickThrottle() {
        ClickThrottle.lastClickTimes.clear();
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and read by the assertions afterwards.
     */
    File saved;
    File original;

    private ActivityController<SavePreviewActivity> open() throws Exception {
        saved = new File(app.getCacheDir(), "saved.jpg");
        original = new File(app.getCacheDir(), "original.jpg");
        Files.write(saved.toPath(), new byte[] {1, 1, 1});
        Files.write(original.toPath(), new byte[] {2, 2});
        Intent intent = new Intent(app, SavePreviewActivity.class)
                .putExtra("image_path", saved.getPath())
                .putExtra("no_market_original_bitmap_cache_file_path", original.getPath());
        ActivityController<SavePreviewActivity> controller = Robolectric.buildActivity(SavePreviewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void opensWithTheSavedImageAsHeaderRow() throws Exception {
        SavePreviewActivity activity = open().get();
        SavedPageAdapter adapter = activity.adapter;
        // Row 0 is the header holding the saved path. Load state NO_DATA shows that no feed rows
        // have arrived yet.
        assertEquals(SavedPageFragment.TYPE_HEADER, adapter.getData(0).getType());
        assertEquals(saved.getPath(), adapter.getData(0).getData());
        assertEquals(LoadState.NO_DATA, adapter.getLoadState());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.vip_remove_watermark).getVisibility());
    }

    @Test
    public void backHidesTheProgressFirstThenLeavesAndDropsTheWatermarkCache() throws Exception {
        SavePreviewActivity activity = open().get();
        // A file with this name in the cache directory is expected to be deleted by the back press
        // that finishes the screen.
        File watermark = new File(app.getCacheDir(), "watermark.png");
        Files.write(watermark.toPath(), new byte[] {0});
        activity.showProgress();
        // With progress showing, the first back press is consumed: the activity stays open and the
        // cache file remains. The second press finishes the activity and deletes the file.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(watermark.exists());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(watermark.exists());
    }

    @Test
    public void openImageLaunchesTheAlbumPreviewWhoseActionsGoToShareHelper2() throws Exception {
        SavePreviewActivity activity = open().get();
        // A finger tap at Open's place on the screen, through the window as a user's would go.
        View openImage = activity.findViewById(R.id.tv_open_image);
        // Computes the centre of the Open view in window coordinates as its location plus half its
        // size. For example, a view at (40, 900) sized 200 by 60 is tapped at (140, 930).
        int[] at = new int[2];
        openImage.getLocationInWindow(at);
        float x = at[0] + openImage.getWidth() / 2f, y = at[1] + openImage.getHeight() / 2f;
        // A DOWN at time 0 and an UP at 10 ms make one tap. Sending it to the decor view routes it
        // through normal hit testing rather than calling performClick. The idle then runs whatever
        // the click posted.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), started.getComponent().getClassName());
        // AlbumPreviewActivity.pending is static, so it can be read after launch. Its first item's
        // header is the saved path, and its callback is a ShareHelper2.
        assertEquals(saved.getPath(), AlbumPreviewActivity.pending.buildItems().get(0).header);
        assertTrue(AlbumPreviewActivity.pending.getCallback() instanceof ShareHelper2);

        // Turned once it is open, the preview keeps its picture and its file actions.
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, started).setup().recreate().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.vip_preview_actions).getVisibility());
        preview.findViewById(R.id.vip_preview_share).performClick();
        assertTrue(((ListDialog) ShadowDialog.getLatestDialog()).items.contains(saved.getPath()));
        preview.findViewById(R.id.vip_preview_rename).performClick();
        // In the rename dialog the EditText and the confirm button are children 0 and 1 of one
        // LinearLayout. Entering "renamed" must produce renamed.jpg beside the saved file, keeping
        // its extension.
        LinearLayout input = (LinearLayout) ((InputDialog) ShadowDialog.getLatestDialog()).input.getParent();
        ((EditText) input.getChildAt(0)).setText("renamed");
        input.getChildAt(1).performClick();
        assertTrue(new File(saved.getParentFile(), "renamed.jpg").isFile());
    }

    @Test
    public void removeWatermarkPutsTheOriginalBackAndSaysSo() throws Exception {
        SavePreviewActivity activity = open().get();
        // The presenter is called directly rather than through a tap. The idle lets the dialog
        // fragment commit so the lookup by tag finds it.
        activity.presenter.onRemoveWatermarkClick();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveWatermarkDialog dialog = (RemoveWatermarkDialog)
                activity.getSupportFragmentManager().findFragmentByTag("removeWaterMark");
        assertNotNull(dialog);
        dialog.onRemove();
        // After onRemove the saved file holds the original's bytes {2, 2}, and the toast view
        // shows string ye.
        assertArrayEquals(new byte[] {2, 2}, Files.readAllBytes(saved.toPath()));
        TextView toast = activity.findViewById(R.id.tv_toast);
        assertEquals(app.getString(R.string.ye), toast.getText().toString());

        // Once the original is deleted, a second onRemove takes the other branch and the toast
        // view switches to string ib.
        original.delete();
        dialog.onRemove();
        assertEquals(app.getString(R.string.ib), toast.getText().toString());
    }

    @Test
    public void scrollingTheFeedShowsBackToTopWhichScrollsUp() throws Exception {
        SavePreviewActivity activity = open().get();
        // One header plus 40 feed rows makes a list long enough to scroll. Jumping to row 30 and
        // then scrolling 10 pixels brings up the back-to-top button.
        List<CutItem> rows = new ArrayList<>();
        rows.add(new CutItem(SavedPageFragment.TYPE_HEADER, saved.getPath()));
        for (int i = 0; i < 40; i++) {
            rows.add(new CutItem(SavedPageFragment.TYPE_FEED, new SavedPageItem(i, "t" + i, "s", "src", null)));
        }
        activity.onDataLoaded(rows, true);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.scrollToPosition(30);
        list.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        View backToTop = activity.findViewById(R.id.iv_back_to_above);
        assertEquals(View.VISIBLE, backToTop.getVisibility());
        backToTop.performClick();
        // After the click the button is GONE with scaleX at 0.
        assertEquals(View.GONE, backToTop.getVisibility());
        assertEquals(0f, backToTop.getScaleX(), 0f);
    }
}
