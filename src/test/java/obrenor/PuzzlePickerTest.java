/*
 * Robolectric tests of the two photo pickers, PuzzleActivity and PuzzleActivity2, over photos
 * served by FakeMediaStore. setUp grants the permission DownloadGuard asks for, installs the fake
 * store and adds ten photos in two albums. Helpers find the album tabs and the photo grid by child
 * position inside photo_display, tap grid cells by adapter position, and read list sizes. The
 * tests check the selection limit, the intent each picker sends to PuzzleEditActivity, a reload
 * after request 9000, and loading once the permission is granted at the prompt.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The two collage pickers over the device's photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzlePickerTest {
    /**
     * Holds the fake photo files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each path is inserted at the front, so paths.get(i) is photo p(9-i). Grid positions match
     * these indexes, as the tests' taps and path checks rely on.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new DownloadGuard().getRequiredPermission());
        FakeMediaStore.install();
        for (int i = 0; i < 10; i++) {
            // p0 to p6 go into album "1" (Camera) and p7 to p9 into album "2" (Trips). Each has
            // its own red level, from 0 up to 180.
            paths.add(0, FakeMediaStore.add(folder.getRoot(), "p" + i, i < 7 ? "1" : "2", i < 7 ? "Camera" : "Trips", Color.rgb(20 * i, 0, 0)));
        }
    }

    private static RecyclerView grid(Activity activity) {
        LinearLayout display = activity.findViewById(R.id.photo_display);
        // Depends on the view tree order: the grid is the first child of photo_display's second
        // child.
        return (RecyclerView) ((ViewGroup) display.getChildAt(1)).getChildAt(0);
    }

    private static LinearLayout tabs(Activity activity) {
        LinearLayout display = activity.findViewById(R.id.photo_display);
        // The tab row is the first child of photo_display's first child. PuzzleActivity shows
        // three tabs for the two albums.
        return (LinearLayout) ((ViewGroup) display.getChildAt(0)).getChildAt(0);
    }

    private static void awaitGrid(Activity activity, int count) throws InterruptedException {
        // Waits until the adapter exists, holds count items and at least one cell is laid out, so
        // tapPhoto has a bound holder to find.
        ContentTestSupport.await(() -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == count
                && grid(activity).getChildCount() > 0);
    }

    /** Taps the grid's photo at position. */
    private static void tapPhoto(Activity activity, int position) {
        RecyclerView grid = grid(activity);
        // Scrolling and idling first makes the holder at position bound.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Returns zero while the list has no adapter yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void pickerOneSelectsUpToTheLimitAndOpensTheEditor() throws Exception {
        List<String> sources = new ArrayList<>();
        // The tracker is swapped only around creation and restored right after setup, so only the
        // launch's page event is captured.
        CollageEventTracker previous = ImageLoaderHolder.getEventTracker();
        ImageLoaderHolder.setEventTracker(new CollageEventTracker() {
            @Override
            public void trackPage(String page, String source, String count, String extra, int position, String channel, String layoutId) {
                sources.add(page + ":" + source);
            }

            @Override
            public void trackEvent(String event, String page) {
            }

            @Override
            public void trackSave(String event, String page, String extra1, String extra2, String count, String layoutId) {
            }

            @Override
            public void trackMenu(String event, String page, String extra1, String extra2, String extra3, String menu) {
            }
        });
        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class,
                new Intent().setData(Uri.parse("xapplink://collage"))).setup().get();
        ImageLoaderHolder.setEventTracker(previous);
        assertEquals(Arrays.asList("collage_page:deeplink"), sources);
        awaitGrid(activity, 10);
        assertEquals(3, tabs(activity).getChildCount());
        // The empty container is visible while nothing is selected. It hides once two picks bring
        // up three templates.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_empty_container).getVisibility());

        tapPhoto(activity, 0);
        tapPhoto(activity, 1);
        ContentTestSupport.await(() -> count(activity, R.id.puzzle_list) == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_empty_container).getVisibility());
        // Tapping a selected photo again unselects it, leaving one photo and one template.
        tapPhoto(activity, 0);
        ContentTestSupport.await(() -> count(activity, R.id.puzzle_list) == 1);
        // Photo 1 plus photos 2 to 9 make nine picks. A further tap on photo 0 is refused with the
        // already_reached_limit toast, so nine is the limit here.
        for (int i = 2; i <= 9; i++) {
            tapPhoto(activity, i);
        }
        ContentTestSupport.await(() -> count(activity, R.id.puzzle_list) == 3);
        tapPhoto(activity, 0);
        assertEquals(activity.getString(R.string.already_reached_limit), ShadowToast.getTextOfLatestToast());

        RecyclerView templates = activity.findViewById(R.id.puzzle_list);
        // The first template sends all nine paths with type 0, piece_size 9, version v1 and
        // form_source collage_page.
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(9, editor.getStringArrayListExtra("photo_path").size());
        assertTrue(editor.getStringArrayListExtra("photo_path").contains(paths.get(1)));
        assertEquals(0, editor.getIntExtra("type", -1));
        assertEquals(9, editor.getIntExtra("piece_size", 0));
        assertEquals("v1", editor.getStringExtra("version"));
        assertEquals("collage_page", editor.getStringExtra("form_source"));

        // A photo added meanwhile shows after the return of request 9000.
        FakeMediaStore.add(folder.getRoot(), "late", "1", "Camera", Color.GREEN);
        // onActivityResult is protected on Activity, so it is called by reflection with request
        // code 9000 and null data. The picker then reloads and shows the eleventh photo.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, 9000, Activity.RESULT_OK, null);
        awaitGrid(activity, 11);
    }

    @Test
    public void bothPickersListThePicturesOnceThePermissionIsGrantedAtThePrompt() throws Exception {
        String permission = new DownloadGuard().getRequiredPermission();
        for (Class<? extends BaseActivity> picker : Arrays.asList(PuzzleActivity.class, PuzzleActivity2.class)) {
            // The permission is denied before each picker, so setup asks for it with
            // DownloadGuard.REQUEST_CODE and the grid starts empty.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
            BaseActivity activity = Robolectric.buildActivity(picker).setup().get();
            assertEquals(DownloadGuard.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertEquals(0, grid(activity).getAdapter() == null ? 0 : grid(activity).getAdapter().getItemCount());
            // The permission is granted on the shadow application, then the result is delivered
            // with PERMISSION_GRANTED. The grid then fills with all ten photos.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            activity.onRequestPermissionsResult(DownloadGuard.REQUEST_CODE, new String[] {permission},
                    new int[] {PackageManager.PERMISSION_GRANTED});
            awaitGrid(activity, 10);
        }
    }

    @Test
    public void pickerTwoKeepsASelectedStripAndGoesOnWithTheFirstLayout() throws Exception {
        // Started from the lock_page source, so the intent it sends later carries is_locker true.
        PuzzleActivity2 activity = Robolectric.buildActivity(PuzzleActivity2.class,
                new Intent().putExtra("form_source", "lock_page")).setup().get();
        awaitGrid(activity, 10);
        // The selected strip stays GONE until something is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_select_pic).getVisibility());
        tapPhoto(activity, 3);
        tapPhoto(activity, 5);
        ContentTestSupport.await(() -> count(activity, R.id.rcv_selected_pictures) == 2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_selected_sheets)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_select_pic).getVisibility());

        // Delete on the strip's first thumbnail drops that photo and clears its mark in the grid.
        RecyclerView strip = activity.findViewById(R.id.rcv_selected_pictures);
        // The strip is laid out by hand so its thumbnails exist as children before one is clicked.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_selected_sheets)).getText().toString());
        tapPhoto(activity, 3);
        ContentTestSupport.await(() -> count(activity, R.id.rcv_selected_pictures) == 2);

        activity.findViewById(R.id.tv_next_step).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // Photo 3 was removed and picked again after photo 5, so the paths follow selection order:
        // 5 then 3. Next also finishes the picker.
        assertEquals(Arrays.asList(paths.get(5), paths.get(3)), editor.getStringArrayListExtra("photo_path"));
        assertEquals("v2", editor.getStringExtra("version"));
        assertEquals(0, editor.getIntExtra("type", -1));
        assertTrue(editor.getBooleanExtra("is_locker", false));
        assertTrue(activity.isFinishing());
    }
}
