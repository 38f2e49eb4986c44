/*
 * Tests CutoutEditListener as the link between cutout results and a CutoutEditor. Results are
 * toasted, passed to the mask helper's panel, loaded asynchronously as the editor's background,
 * and committed on confirm. Close restores the background saved when the pager stopped. Taps on
 * items open a cutout, add a layer up to a cap of fifteen, or switch the open mode. The pager's
 * scroll state is set before any tap, because a tap behaves differently in state 0 and state 1.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutEditListenerTest {
    /**
     * Each test gets a fresh activity, editor and listener from setUp.
     */
    private Activity activity;
    private CutoutEditor editor;
    private CutoutEditListener pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.init(activity);
        editor = new CutoutEditor(activity, new EditorView(activity));
        pager = new CutoutEditListener(editor);
    }

    /**
     * Writes a 6 x 6 magenta PNG to the cache folder and returns an item whose path, layer id and
     * tag point at it, so loads read a real, decodable file.
     */
    private CutoutItem picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CutoutItem item = new CutoutItem();
        item.path = file.getPath();
        item.layerId = name;
        item.tag = name;
        return item;
    }

    /**
     * Runs up to 100 rounds of 20 ms, about two seconds, idling the main looper each round, and
     * fails if the condition is still false at the end.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Records, in order and as plain strings, the calls the listener makes on a panel, so the
     * tests can check both which calls happened and their order.
     */
    static class Panel extends ItemState<Object> implements Dismissable, Hideable {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void dismiss() {
            calls.add("dismiss");
        }

        /**
         * Each update is recorded as the index and the layer id joined by a colon, for example
         * 2:r1.
         */
        @Override
        public void update(int index, String layerId) {
            calls.add(index + ":" + layerId);
        }

        @Override
        public void hide() {
            calls.add("hide");
        }
    }

    @Test
    public void cutoutResultIsLoadedAsBackgroundAndConfirmCommitsIt() throws Exception {
        Panel panel = new Panel();
        editor.maskHelper.dismissable = panel;
        // State 0 is set before editing starts; in this state results are loaded as the
        // background.
        pager.onPageScrollStateChanged(0);
        pager.onStartEdit();
        assertTrue(editor.loading);
        CutoutItem result = picture("r1");
        // Dispatching a result at index 2 clears the loading flag, toasts the aaw string, and
        // updates the dismissable panel with index 2 and the item's layer id.
        CutoutResultDispatcher.dispatch(3, 2, result);
        assertEquals(activity.getString(com.oneandroid.cuthorcts.R.string.aaw), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.loading);
        assertEquals(List.of("2:r1"), panel.calls);
        // The background load finishes later, so the test waits for the loaded flag before
        // checking the bitmap, the current path and the selection.
        waitFor(() -> pager.loaded);
        assertNotNull(editor.editorView.getBackgroundBitmap());
        assertEquals(result.path, CutoutEditor.getCurrentPath(editor));
        assertSame(result, editor.selectedItem);

        // Confirm moves the item onto the background layer element, gives that element a layer id
        // and adds one history entry.
        pager.onConfirm();
        assertSame(result, editor.editorView.getBackgroundLayerElement().item);
        assertEquals(1, editor.stickerController.history.size());
        assertNotNull(editor.editorView.getBackgroundLayerElement().layerId);
    }

    @Test
    public void closeRestoresTheBackgroundTakenWhenThePagerStopped() throws Exception {
        Bitmap original = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        editor.editorView.setBitmap(original);
        // Stopping the pager while the original bitmap is in place is what saves that bitmap for
        // close to restore.
        pager.onPageScrollStateChanged(0);
        pager.onItemClicked(picture("r2"), 0, 14);
        waitFor(() -> pager.loaded);
        assertNotSame(original, editor.editorView.getBackgroundBitmap());
        pager.close();
        assertSame(original, editor.editorView.getBackgroundBitmap());
        // After close the saved bitmap reference is cleared.
        assertNull(pager.savedBitmap);
    }

    @Test
    public void tapsOpenCutoutsAddItemsUpToFifteenAndNewPanelsGetTheTag() throws Exception {
        CutoutItem item = picture("r3");
        item.key = item.path;
        // In state 1 a tap opens the item's key path with open mode 1, rather than loading the
        // item as a background.
        pager.onPageScrollStateChanged(1);
        pager.onItemClicked(item, 1, 15);
        assertEquals(item.path, editor.openedPath);
        assertEquals(1, editor.openMode);

        // With fifteen items already present, the tap opens nothing and toasts the th string
        // formatted with the limit of 15.
        editor.taskController.itemCount = 15;
        editor.openedPath = null;
        pager.onItemClicked(item, 2, 15);
        assertNull(editor.openedPath);
        assertEquals(String.format(activity.getString(com.oneandroid.cuthorcts.R.string.th), 15),
                ShadowToast.getTextOfLatestToast());

        editor.taskController.itemCount = 0;
        // With room again, this tap adds a layer of type 4 and shows the panel.
        pager.onItemClicked(item, 3, 16);
        assertEquals(4, editor.editorView.getLayersList().get(0).getParams().type);
        assertTrue(editor.panelShown);

        // A third argument of 0 sets open mode 6 instead.
        pager.onItemClicked(item, 4, 0);
        assertEquals(6, editor.openMode);

        Panel panel = new Panel();
        // Selecting binds the panel and tags the editor as sticker_cutout. The item is marked
        // selected when the panel animation ends, and the panel's dismiss and then hide run after
        // a 200 ms delay.
        pager.onItemSelected(item, panel);
        assertEquals("sticker_cutout", editor.tag);
        editor.onPanelAnimationEnd();
        assertTrue(item.selected);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of("dismiss", "hide"), panel.calls);
    }
}
