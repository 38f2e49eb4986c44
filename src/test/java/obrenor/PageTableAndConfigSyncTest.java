/*
 * Covers two small units, and each test first sets the application context through
 * AppContextHolder. PageTableLoader.parseEntries turns text into a CacheEntry.
 * ConfigSyncTask.syncConfig is expected to set a stored flag and empty the book table.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTableAndConfigSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.init(context);
    }

    // The separators are hidden strings (handed back as ""), so no entry of the text splits into
    // a key and a value: the page keeps its id and time stamp and gets no sections.
    @Test
    public void parseEntriesBuildsThePageEntry() {
        // A null context makes parseEntries return null instead of an entry.
        assertNull(PageTableLoader.parseEntries(null, "page", "ab", 7L, "cat"));
        CacheEntry entry = PageTableLoader.parseEntries(context, "page", "a=b", 7L, "cat");
        assertEquals("page", entry.key);
        assertEquals(7L, entry.timestamp);
        assertTrue(entry.sections.isEmpty());
    }

    @Test
    public void syncConfigStoresTheFlagAndDropsTheRecord() {
        // Seeds the book table with one row whose key comes from StringDecoder, so syncConfig has
        // a record to drop.
        ContentValues row = new ContentValues();
        row.put("key", StringDecoder.decode(""));
        row.put("value", "old");
        BookDao.getInstance().getWritableDatabase().insert("book", null, row);
        ConfigSyncTask task = new ConfigSyncTask();
        assertFalse(task.hasStoredFlag());

        // ConfigHolder3.value is static state. It is cleared in finally so that a failing sync
        // cannot carry it into other tests.
        ConfigHolder3.value = "loaded";
        try {
            task.syncConfig();
        } finally {
            ConfigHolder3.value = null;
        }
        assertTrue(task.hasStoredFlag());
        // After the sync, the book table must hold no rows at all.
        assertEquals(0, DatabaseUtils.queryNumEntries(BookDao.getInstance().getReadableDatabase(), "book"));
    }
}
