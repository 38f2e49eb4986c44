package obrenor;

import android.content.Context;

import com.google.common.base.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a saved page table file: a JSON object of tables, each an object of page ids to
 * {"timestamp": long, "content": text}. Each page's content goes through
 * PageTableLoader.parseEntries with the given category.
 */
public final class PageTableParser {
    private PageTableParser() {
    }

    /** The table's entries by page id; absent when the text or the table can't be read. */
    public static Optional<Map<String, CacheEntry>> parse(String content, String tableName, String category, Object context) {
        Context ctx = context instanceof Context ? (Context) context : AppContextHolder.getContext();
        try {
            JSONObject table = new JSONObject(content).optJSONObject(tableName);
            if (table == null) {
                return Optional.absent();
            }
            Map<String, CacheEntry> entries = new LinkedHashMap<>();
            for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
                String pageId = keys.next();
                JSONObject page = table.optJSONObject(pageId);
                if (page == null) {
                    continue;
                }
                CacheEntry entry = PageTableLoader.parseEntries(ctx, pageId, page.optString("content"),
                        page.optLong("timestamp"), category);
                if (entry != null) {
                    entries.put(pageId, entry);
                }
            }
            return Optional.of(entries);
        } catch (JSONException e) {
            return Optional.absent();
        }
    }
}
