/*
 * Checks that ToolRegistry fills a ToolList with tool binders in a fixed order, each with
 * different normal and selected icons. It also checks that the registry keeps one page per tool id
 * until clear is called.
 */
package obrenor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolRegistryTest {
    @Test
    public void populatesToolsInRegistryOrderWithIconPairs() {
        ToolList list = new ToolList();
        new ToolRegistry().populateTools(list);
        List<Integer> ids = new ArrayList<>();
        for (ToolItemBinder binder : list.binders) {
            ids.add(binder.getItem().id);
            assertNotEquals(binder.getItem().icon, binder.getItem().selectedIcon);
        }
        // The order is not numeric, because 41005 comes last, after 41008.
        assertEquals(List.of(41001, 41002, 41003, 41004, 41006, 41007, 41008, 41005), ids);
        // Index 7 is the 41005 entry, which is the one whose title is checked.
        assertEquals(com.oneandroid.cuthorcts.R.string.acf, list.binders.get(7).getItem().title);
    }

    @Test
    public void pagesAreKeptPerToolIdUntilCleared() {
        ToolRegistry registry = new ToolRegistry();
        PageData first = new PageData();
        PageData second = new PageData();
        registry.putItem(41001, first);
        registry.putItem(41001, second);
        // A second put for the same id replaces the first, and lookup goes by the id of the
        // ToolItem, so a new instance finds it.
        assertSame(second, registry.getItem(new ToolItem(41001)));
        assertNull(registry.getItem(new ToolItem(41002)));
        registry.clear();
        // Clear drops every stored page.
        assertNull(registry.getItem(new ToolItem(41001)));
    }
}
