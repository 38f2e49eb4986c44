/*
 * Drives the cutout edit panel over a CutoutEditor that holds one layer group. A cutout from the
 * shared table, or an item from ResourceHelper, is selected, scaled and applied. The applied
 * FilterData is then recorded on the presenter, on the shared pending selection and on the layer.
 * Opening the panel through Navigator2 selects the editor's tool item first.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutEditControllerTest {

    @Test
    public void filterPanelAppliesCutoutsOrItemsAndRefusesTurnedLayers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CutoutEditor editor = new CutoutEditor(activity, new EditorView(activity));
        LayerGroup layer = editor.layerManager.createLayerGroup(editor.editorView, 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        editor.toolItem = new ToolItem(21100);
        CutoutEditPanel panel = new CutoutEditController(editor);
        Navigator2.open(panel);
        assertSame(editor.toolItem, editor.toolState.selected);

        CutoutInfo star = new CutoutInfo("star", 12);
        EditLayerUtils.table.cutouts.add(star);
        // Selecting marks the editor busy until apply finishes.
        panel.selectCutout(star);
        assertTrue(editor.busy);
        // A scale of 50 is stored as 0.5 on the applied data.
        panel.setScale(50);
        panel.apply();
        FilterData applied = editor.presenter.applied;
        // Source 0 marks a table cutout; source 1, checked further down, marks a ResourceHelper
        // item.
        assertEquals(0, applied.source);
        assertEquals(12, applied.id);
        assertEquals(0.5f, applied.scale, 0f);
        assertSame(applied, editor.shared.pendingSelection);
        assertSame(applied, layer.getInfo().selectedItem);
        assertFalse(editor.busy);

        editor.toolItem = new ToolItem(21105);
        // With tool 21105 the panel returns the item last applied rather than building a new one.
        FilterData stored = panel.loadCurrentItem();
        assertSame(applied, stored);
        // The pending selection is cleared here and stays null after an item is applied, unlike on
        // the cutout path above.
        editor.shared.pendingSelection = null;
        LayerItem glow = ResourceHelper.createItem(activity, 7);
        assertTrue(panel.trySelectCutout(glow));
        panel.apply();
        assertEquals(1, editor.presenter.applied.source);
        assertEquals(7, editor.presenter.applied.id);
        assertNull(editor.shared.pendingSelection);

        panel.onShow();
        // Rotating the layer 30 degrees makes trySelectCutout refuse the next item and show the yp
        // string as a toast.
        layer.getMatrix().setRotate(30);
        assertFalse(panel.trySelectCutout(ResourceHelper.createItem(activity, 8)));
        assertEquals(activity.getString(com.oneandroid.cuthorcts.R.string.yp), ShadowToast.getTextOfLatestToast());
    }
}
