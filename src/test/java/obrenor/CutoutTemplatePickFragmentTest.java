/*
 * Opens TemplatePickFragment against a recording host page and checks the path from a template
 * list to host callbacks. Templates whose file exists are handed to onItemSelected. A missing file
 * raises a ConfirmDialog instead, and the root buttons report close and confirm. The template list
 * is set on the shared TemplateRepository singleton before the view is created.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutTemplatePickFragmentTest {

    /**
     * Host that logs the callbacks it receives in order. onTabChanged and getSelectedItem do
     * nothing.
     */
    static class Page implements EditorPage {
        final List<String> calls = new ArrayList<>();

        @Override public void onShow() { calls.add("show"); }
        @Override public void onConfirm() { calls.add("confirm"); }
        @Override public void close() { calls.add("close"); }
        @Override public void onTabChanged(Tab tab) { }
        @Override public CutoutItem getSelectedItem() { return null; }
        @Override public void onItemSelected(CutoutItem item) { calls.add("item " + item.id); }
    }

    /**
     * Template whose id doubles as its title, pointing at the given file path.
     */
    private static CutoutItem template(String id, String path) {
        CutoutItem item = new CutoutItem();
        item.id = id;
        item.title = id;
        item.path = path;
        return item;
    }

    /**
     * Creates and binds a holder directly for the position, so the click runs without a layout
     * pass of the list.
     */
    private static void tapCell(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void extractedTemplatesShowTabsAndTheListOpensPresentOnesAndPromptsForMissing() throws Exception {
        // The temp file exists. Appending ".gone" gives template "b" a path with no file behind
        // it.
        File zip = File.createTempFile("template", ".zip");
        TemplateRepository.INSTANCE.setTemplates(Arrays.asList(template("a", zip.getPath()), template("b", zip.getPath() + ".gone")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Page page = new Page();
        TemplatePickFragment panel = new TemplatePickFragment();
        panel.setHost(page);
        // Creating the view is expected to call the host's onShow exactly once.
        View root = panel.createView(container);

        assertEquals(View.GONE, panel.titleView.getVisibility());
        assertEquals(View.VISIBLE, panel.tabLayout.getVisibility());
        assertEquals(Arrays.asList("show"), page.calls);
        // Tapping the second tab swaps the template view for the list.
        panel.tabLayout.getChildAt(1).performClick();
        assertEquals(View.GONE, panel.templateView.getVisibility());
        assertEquals(View.VISIBLE, panel.recyclerView.getVisibility());

        tapCell(panel.recyclerView, 0);
        assertEquals("item a", page.calls.get(1));
        // The missing file adds no host call and leaves a ConfirmDialog as the latest dialog.
        tapCell(panel.recyclerView, 1);
        assertEquals(2, page.calls.size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // The first button logs close and the second logs confirm, in click order.
        root.findViewById(2131296605).performClick();
        root.findViewById(com.oneandroid.cuthorcts.R.id.ajv).performClick();
        assertEquals(Arrays.asList("show", "item a", "close", "confirm"), page.calls);
    }
}
