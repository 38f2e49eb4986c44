/*
 * Tests the CutoutEditor jobs around cutout sessions. These cover trying a picked item as a
 * temporary layer, saving and committing it on confirm, refusing premium items without VIP,
 * rolling back on close, and rebuilding a template's base group. They also cover capping the item
 * picker at fifteen and running delayed callbacks after panel animations. Every session is opened
 * the same way: the editor needs a base group and an edit target before the session is set and
 * shown. Items marked as cached put an 8 x 8 green bitmap into DiskCache2 under their key.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutEditorJobsTest {
    private CutoutEditor editor;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.init(activity);
        editor = new CutoutEditor(activity, new EditorView(activity));
    }

    /**
     * VIP status lives on the shared UserSession instance, so it is reset after each test to keep
     * later tests from running as VIP.
     */
    @After
    public void tearDown() {
        UserSession.INSTANCE.setLifetimeVip(false);
    }

    /**
     * The template id is the key prefixed with t-, and later checks read it back, for example
     * t-sky for Tracker and t-c for the editor.
     */
    private static CutoutItem item(String key, boolean cached) {
        CutoutItem item = new CutoutItem();
        item.key = key;
        item.tag = key;
        item.templateId = "t-" + key;
        if (cached) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            DiskCache2.getInstance().put(key, bitmap);
        }
        return item;
    }

    /**
     * A base group is created only when none exists, so a test that built its own first keeps it.
     */
    private CutoutSession open(CutoutItem original) {
        if (editor.layerManager.getBaseGroup() == null) {
            editor.setPicture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        editor.editTarget = new EditTarget(original, null);
        CutoutSession session = new CutoutSession(editor);
        CutoutEditor.setSession(editor, session);
        session.onShow();
        return session;
    }

    @Test
    public void pickedItemIsTriedAsTemporaryCutoutAndConfirmSavesAndCommitsIt() {
        CutoutSession session = open(item("old", false));
        CutoutItem sky = item("sky", true);
        session.onItemSelected(sky);
        // The pick is placed as the second layer, tagged temp_cutout, and leaves a confirm
        // pending.
        assertTrue(CutoutEditor.isConfirmPending(editor));
        assertEquals("temp_cutout", editor.editorView.getLayersList().get(1).getParams().tag);

        // Confirming stores the item, marks it selected, makes its template id eligible for
        // Tracker, and records it as the session's selection.
        editor.confirm();
        assertTrue(editor.itemStore.getStore().items.contains(sky));
        assertTrue(sky.selected);
        assertTrue(Tracker.isEligible("t-sky"));
        assertSame(sky, session.selectedItem);

        // The session's own confirm then makes the item the edit target, adds one history entry,
        // sets it as the current item and ends the session.
        session.onConfirm();
        assertSame(sky, CutoutEditor.getEditTarget(editor).item);
        assertEquals(1, editor.stickerController.history.size());
        assertSame(sky, editor.stickerController.currentItem);
        assertNull(editor.session);
    }

    @Test
    public void premiumItemIsNotSavedWithoutVipAndCloseRollsBack() {
        CutoutItem old = item("old", false);
        CutoutSession session = open(old);
        CutoutItem gold = item("gold", true);
        // Premium level 1 without VIP keeps confirm from storing the item and leaves the session's
        // selection empty.
        gold.premiumLevel = 1;
        session.onItemSelected(gold);
        editor.confirm();
        assertFalse(editor.itemStore.getStore().items.contains(gold));
        assertNull(session.selectedItem);

        UserSession.INSTANCE.setLifetimeVip(true);
        CutoutItem missing = item("missing", false);
        // An item with no key is ignored, even with VIP.
        missing.key = null;
        session.onItemSelected(missing);
        assertNull(session.selectedItem);
        CutoutItem lake = item("lake", true);
        session.onItemSelected(lake);
        assertSame(lake, session.selectedItem);
        // A successful pick here turns erase mode on; close turns it off again and restores the
        // old item as the edit target.
        assertTrue(editor.eraseMode);

        session.close();
        assertSame(old, CutoutEditor.getEditTarget(editor).item);
        assertFalse(editor.eraseMode);
        assertNull(editor.session);
    }

    @Test
    public void anErasePickInAPlainSessionUpdatesTheBaseGroupOfTheEditorsPicture() {
        CutoutSession session = open(item("old", false));
        CutoutItem erase = item("erase", false);
        // An erase item is selected even though it was not cached, and the first layer stays the
        // editor's base group.
        erase.erase = true;
        session.onItemSelected(erase);
        assertSame(erase, session.selectedItem);
        assertSame(editor.layerManager.getBaseGroup(), editor.editorView.getLayersList().get(0));
    }

    @Test
    public void closingATemplateEditRebuildsTheBaseGroupFromTheTemplate() {
        CutoutItem template = item("tpl", true);
        // applyTemplate fills the template source, whose name and bitmap the test then uses for a
        // layer group, so the session opens with fromTemplate set.
        CutoutEditor.applyTemplate(editor, template, false, "t-tpl");
        template.title = "Beach";
        editor.templateSource.name = "Beach";
        editor.layerManager.createLayerGroup(editor.editorView, 1, editor.templateSource.bitmap);
        CutoutSession session = open(template);
        assertTrue(session.fromTemplate);

        // Closing leaves exactly one layer, a base group tagged with the template source's name,
        // and sets a sticker mask.
        session.close();
        assertEquals(1, editor.editorView.getLayersList().size());
        LayerGroup base = editor.layerManager.getBaseGroup();
        assertSame(base, editor.editorView.getLayersList().get(0));
        assertEquals("Beach", base.getParams().tag);
        assertNotNull(editor.stickerController.mask);
    }

    @Test
    public void pickerCapsAtFifteenAndAppliesAPendingTemplateInsteadOfPlacing() {
        ItemPicker picker = editor.picker;
        // At fifteen items, addItem toasts the limit message and places nothing.
        editor.taskController.itemCount = 15;
        picker.addItem(item("a", true));
        assertEquals("You can add up to 15 items", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.editorView.getLayersList().size());

        editor.taskController.itemCount = 0;
        picker.addItem(item("b", true));
        assertEquals(1, editor.taskController.getItemCount());
        // Below the cap, the item is placed as a layer of type 2 and counted.
        assertEquals(2, editor.editorView.getLayersList().get(0).getParams().type);

        // In mode 4 with a pending template, adding an item switches the editor to edit mode 2,
        // sets its template id to the added item's t-c, and clears the pending template. It places
        // no sticker and leaves the count unchanged.
        picker.setMode(4);
        editor.pendingTemplate = item("tpl", true);
        CutoutItem c = item("c", true);
        picker.addItem(c);
        assertEquals(2, CutoutEditor.getEditMode(editor));
        assertEquals("t-c", editor.templateId);
        assertNull(editor.pendingTemplate);
        assertSame(null, editor.stickerController.currentItem);
        assertEquals(1, editor.taskController.getItemCount());
    }

    /**
     * Counts refresh calls so the test can see when the delayed callback has run.
     */
    static class Panel extends ItemState<Object> implements PreviewPanel {
        int refreshed;

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void refresh() {
            refreshed++;
        }
    }

    @Test
    public void delayedCallbacksRunTwoHundredMillisecondsAfterTheAnimation() {
        CutoutItem picked = item("p", true);
        Panel panel = new Panel();
        editor.picker.bind(picked, panel);
        // The animation end marks the item highlighted at once, while the panel refresh waits 200
        // ms.
        editor.onPanelAnimationEnd();
        assertTrue(picked.highlighted);
        assertEquals(0, panel.refreshed);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, panel.refreshed);

        EditorHost host = new EditorHost(editor, picked);
        // The delayed callback likewise opens nothing until 200 ms pass. It then starts a
        // CutoutSession on the host's item, shows the panel and clears the host's pending item.
        new DelayedEditCallback(host).onAnimationEnd();
        assertNull(editor.session);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(editor.session instanceof CutoutSession);
        assertSame(picked, CutoutEditor.getEditTarget(editor).item);
        assertTrue(editor.panelShown);
        assertNull(host.pendingItem);
    }
}
