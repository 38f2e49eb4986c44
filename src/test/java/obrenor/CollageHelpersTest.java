/*
 * Checks small collage helpers, each built directly without a screen. It covers the media record
 * DAO on an in-memory SQLite database and path rotation. It also covers the selected-media
 * adapter's remove, move and numbering, two strip decorations on a laid-out horizontal
 * RecyclerView, MediaSource type rules and MediaFileScanner's completion callback.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The album and media helpers the collage screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CollageHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every record gets timestamp 42 so that the read-back can check that column too.
     */
    private static MediaRecord record(String path, int flag) {
        MediaRecord record = new MediaRecord();
        record.path = path;
        record.flag = flag;
        record.timestamp = 42L;
        return record;
    }

    @Test
    public void mediaRecordDaoReplacesAllRowsAndReadsThemBack() {
        // create(null) opens an in-memory database, and the table comes from MediaRecord's own
        // schema string.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(MediaRecord.CREATE_TABLE);
        MediaRecordDao dao = new MediaRecordDao(db);
        dao.saveRecords(Arrays.asList(record("/a", 1), record("/b", 2)));
        dao.saveRecords(Arrays.asList(record("/c", 3)));
        // A null list leaves the stored rows as they were, since /c is still the only row
        // afterwards.
        dao.saveRecords(null);
        List<MediaRecord> rows = dao.loadRecords();
        assertEquals(1, rows.size());
        assertEquals("/c", rows.get(0).path);
        assertEquals(3, rows.get(0).flag);
        assertEquals(42L, rows.get(0).timestamp);
        // Dropping the table makes the next read fail, and loadRecords answers with an empty list
        // instead of throwing.
        db.execSQL("DROP TABLE aa");
        assertTrue(dao.loadRecords().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rotatedPathTurnsACopyAboutItsCentre() {
        Path path = new Path();
        path.addRect(0f, 0f, 100f, 20f, Path.Direction.CW);
        // The 100 by 20 rectangle is stored with rotation 0 and the point (50, 10), its middle.
        RotatedPath stored = RotatedPath.create(null, null, 0f, null, path, 0, 50f, 10f);
        assertSame(path, stored.getRotatedPath(0));
        // Turning by 90 degrees gives a new path with bounds of 20 by 100, while the stored path
        // stays 100 wide. Rotation 0 returns the stored path itself.
        Path turned = stored.getRotatedPath(90);
        assertNotSame(path, turned);
        RectF bounds = new RectF();
        turned.computeBounds(bounds, true);
        assertEquals(20f, bounds.width(), 0.01f);
        assertEquals(100f, bounds.height(), 0.01f);
        RectF original = new RectF();
        path.computeBounds(original, true);
        assertEquals(100f, original.width(), 0.01f);
    }

    private static HistoryItem item(String path) {
        HistoryItem item = new HistoryItem(null);
        item.path = path;
        return item;
    }

    @Test
    public void selectedMediaStripRemovesMovesAndNumbersFromOne() {
        SelectedMediaAdapter adapter = new SelectedMediaAdapter();
        adapter.setPictures(Arrays.asList(item("/a"), item("/b"), item("/c")));
        // Removing an item that is not in the list changes nothing. Removal matches by path, since
        // a new item with path /b removes the stored one.
        adapter.removePicture(item("/missing"));
        assertEquals(3, adapter.getItemCount());
        adapter.removePicture(item("/b"));
        assertEquals(Arrays.asList("/a", "/c"), paths(adapter));
        List<String> moved = new ArrayList<>();
        adapter.setOnMovedListener((from, to) -> {
            moved.add(from.path + ">" + to.path);
            return kotlin.Unit.INSTANCE;
        });
        // Moving position 0 to 1 turns [/a, /c] into [/c, /a]. The listener is called once, with
        // /c as its first argument and /a as its second.
        adapter.moveItem(0, 1);
        assertEquals(Arrays.asList("/c", "/a"), paths(adapter));
        assertEquals(Arrays.asList("/c>/a"), moved);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding position 1 shows "2", because the position label counts from one.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("2", ((MediaViewHolder) holder).getPositionView().getText().toString());
    }

    private static List<String> paths(SelectedMediaAdapter adapter) {
        List<String> paths = new ArrayList<>();
        for (HistoryItem item : adapter.getPictures()) {
            paths.add(item.path);
        }
        return paths;
    }

    /**
     * Asks for the offsets of the laid-out child at the given position, using an empty
     * RecyclerView.State.
     */
    private static Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        Rect out = new Rect();
        decoration.getItemOffsets(out, child, list, new RecyclerView.State());
        return out;
    }

    @Test
    public void decorationsPadTheEndsOfAStrip() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PhotoAdapter2 adapter = new PhotoAdapter2(context, new ArrayList<>(Arrays.asList(
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.RGB_565))));
        list.setAdapter(adapter);
        // Measuring and laying out at 1000 by 200 creates the child views that the decorations are
        // asked about.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        // With a single item, that item is both first and last, so EdgePaddingDecoration(7) pads
        // both of its sides by 7.
        Rect single = offsets(new EdgePaddingDecoration(7), list, 0);
        assertEquals(7, single.left);
        assertEquals(7, single.right);

        // The first item is offset by half the screen width minus 35 dp. For example, a 720-pixel
        // screen at density 2 gives 360 - 70 = 290.
        int centre = (int) (DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(context, 35f));
        assertEquals(centre, offsets(new SpacingItemDecoration(), list, 0).left);
    }

    @Test
    public void mediaSourceTypeIsItsOrderOrItsKind() {
        // getType returns the order when one is set, so 5 gives 5. Otherwise it returns a value by
        // kind: 2 for this video and 1 for the plain image. The video's unset order reads -1.
        MediaSource video = new MediaSource(0, 0, 1500, null, null, MediaKind.VIDEO, true, -1, null);
        assertEquals(2, video.getType());
        assertEquals(-1, video.getOrder());
        MediaSource ordered = new MediaSource(5, 0, 0, 1500, null, null, MediaKind.IMAGE, false, -1, null);
        assertEquals(5, ordered.getType());
        assertEquals(5, ordered.getOrder());
        assertEquals(1, new MediaSource(0, 0, 0, null, null, MediaKind.IMAGE, false, -1, null).getType());
    }

    @Test
    public void mediaFileScannerReportsTheScanOfItsPath() {
        boolean[] done = new boolean[1];
        MediaFileScanner scanner = new MediaFileScanner(context, "/sdcard/Pictures/a.jpg");
        // The listener field is set directly, and onScanCompleted for the scanner's own path calls
        // it.
        scanner.mListener = () -> done[0] = true;
        scanner.onScanCompleted("/sdcard/Pictures/a.jpg", null);
        assertTrue(done[0]);
    }
}
