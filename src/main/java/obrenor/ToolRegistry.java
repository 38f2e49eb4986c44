/*
 * Builds the fixed set of editing tools shown in a tool list and maps tool ids to their page data.
 * populateTools makes one ToolItem per tool with an id, title string and normal and selected
 * icons, wraps each in a ToolItemBinder and appends it to the list. putItem fills the id-to-page
 * map, and getItem reads it by the tool's id, so page data must be put before it is looked up.
 */
package obrenor;

import com.oneandroid.cuthorcts.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具注册
 */
public class ToolRegistry implements ToolProvider {

    /**
     * Page data keyed by tool id; putItem with an id already present replaces the earlier entry.
     */
    public Map<Integer, PageData> items = new HashMap<Integer, PageData>();
    public RecordSource source = new RecordSource();

    /**
     * Stores or replaces the page data for a tool id; getItem reads it back by ToolItem.id.
     */
    public void putItem(int id, PageData pageText) {
        items.put(id, pageText);
    }

    /**
     * Removes all page data; the tools already added by populateTools are not affected.
     */
    public void clear() {
        items.clear();
    }

    /**
     * 添加所有的工具
     */
    public void populateTools(final ToolList toolList) {
        {
            // Tools are appended in block order, so the list shows them in this order rather than
            // sorted by id.
            final ToolItem item = new ToolItem(41001);
            item.title = R.string.d0;
            item.icon = R.drawable.aeq;
            item.selectedIcon = R.drawable.aer;
            // A new binder is made for each tool, and the binder, not the bare ToolItem, goes into
            // the list.
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41002);
            item.title = R.string.ge;
            item.icon = R.drawable.aes;
            item.selectedIcon = R.drawable.aet;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41003);
            item.title = R.string.a7j;
            item.icon = R.drawable.aez;
            item.selectedIcon = R.drawable.af0;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41004);
            item.title = R.string.a9w;
            item.icon = R.drawable.af1;
            item.selectedIcon = R.drawable.af2;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41006);
            item.title = R.string.r3;
            item.icon = R.drawable.aew;
            item.selectedIcon = R.drawable.aex;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41007);
            item.title = R.string.qk;
            item.icon = R.drawable.aeu;
            item.selectedIcon = R.drawable.aev;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            final ToolItem item = new ToolItem(41008);
            item.title = R.string.a9n;
            item.icon = R.drawable.yy;
            item.selectedIcon = R.drawable.yz;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
        {
            // Id 41005 comes last in the list, after 41006 to 41008, because its block is added
            // last.
            final ToolItem item = new ToolItem(41005);
            item.title = R.string.acf;
            item.icon = R.drawable.af3;
            item.selectedIcon = R.drawable.af4;
            ToolItemBinder binder = new ToolItemBinder();
            binder.bind(item);
            toolList.add(binder);
        }
    }

    /**
     * 获取记录源
     */
    public RecordSource getSource() {
        // Returns the shared RecordSource made when the registry was constructed.
        return source;
    }

    /**
     * 获取页面资源
     */
    public PageData getItem(ToolItem item) {
        // Returns null when no page data was put for this item's id, e.g. after clear.
        return items.get(item.id);
    }

    @Override
    public List<ToolItem> queryItems(int atWhere) {
        return null;
    }

}
