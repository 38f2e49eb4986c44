/*
 * Exercises the config readers. Remote config files written under the cloud folder drive
 * FeatureFlags and CloudConfig, and the config holders reject use before their parts are set.
 * SettingsCache reads capture limits from shared preferences, and the cache table schema and the
 * PhotoPage flatbuffer are checked at the byte level. setUp must call AppContextHolder.init first,
 * because the readers reach the context through it.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigReadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.init(context);
    }

    /**
     * Writes text to the path ConfigProvider resolves for a cloud config file, creating the parent
     * folders first, so the readers find the file as if it had been downloaded.
     */
    private void writeConfig(String file, String text) throws Exception {
        File target = ConfigProvider.ConfigProperties.cloudFile(context, file);
        target.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(target)) {
            out.write(text);
        }
    }

    @Test
    public void remoteConfigDrivesFlagsAndCloudConfig() throws Exception {
        // With no remote file the fallback argument is returned and flag one reads as on.
        assertEquals(1, FeatureFlags.getIntOrFallback(1));
        assertTrue(FeatureFlags.isFlagOne());
        // The remote file is read again on each call: one key sets the int to 3 and the other
        // turns flag one off.
        writeConfig(ConfigProvider.REMOTE_FILE, "vPLwcWs=3\nUGzNdIX=0\n");
        assertEquals(3, FeatureFlags.getIntOrFallback(1));
        assertFalse(FeatureFlags.isFlagOne());
        // A stored 0 counts as unset, so the fallback 1 comes back.
        writeConfig(ConfigProvider.REMOTE_FILE, "vPLwcWs=0\n");
        assertEquals(1, FeatureFlags.getIntOrFallback(1));

        // "ratio=x" does not parse as a number, so getFloat must return its default of 1.5. A key
        // absent from the file likewise yields the default, as with 7 for "missing".
        writeConfig("function_play_type.prop", "count=4\nratio=x\n");
        CloudConfig config = new CloudConfig(context, "function_play_type.prop", "", false);
        assertEquals(4, config.getInt("count", 0));
        assertEquals(1.5f, config.getFloat("ratio", 1.5f), 0f);
        assertEquals(7L, config.getLong("missing", 7L));
    }

    @Test
    public void holdersRefuseAnIncompleteConfig() throws Exception {
        ConfigHolder.Config config = ConfigHolder.getInstance(context);
        // getInstance hands back the same Config object on repeated calls.
        assertSame(config, ConfigHolder.getInstance(context));
        try {
            // checkConfig throws while display and camera are unset. The chained setters return
            // the config, and once both are given the check passes.
            config.checkConfig();
            fail();
        } catch (Exception e) {
            assertEquals("config must not be null", e.getMessage());
        }
        config.setDisplay(new EventTracker3() { }).setCamera(new Camera()).checkConfig();

        // ConfigHolder2 keeps its config at class level, so checkConfig is called on the class
        // after getInstance.
        ConfigHolder2.getInstance(context);
        try {
            ConfigHolder2.checkConfig();
            fail();
        } catch (Exception e) {
            assertEquals("config must not be null", e.getMessage());
        }
    }

    @Test
    public void captureLimitsNeedTheSwitch() {
        SettingsCache settings = SettingsCache.getInstance(context);
        // Without the stored switch, the limit stays at its default of 1.
        assertEquals(1, settings.getLimitFor("portrait"));
        // The hidden key names all read as "": one value is the switch and the primary limit.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putInt("", 1).putInt("portrait", 3).commit();
        // Once the values are committed, both the primary and the alternate limit for portrait
        // read the stored 3.
        assertEquals(3, settings.getLimitFor("portrait"));
        assertEquals(3, settings.getAltLimitFor("portrait"));
    }

    @Test
    public void cacheTableAndPhotoPageTable() {
        // A null path creates an in-memory database, so the schema SQL can run without any file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(new CacheTableSchema().getCreateTableSql());
        // The schema creates table a with columns k, v and ut; the two-byte blob and the int must
        // round-trip unchanged.
        db.execSQL("INSERT INTO a (k, v, ut) VALUES (?, ?, ?)", new Object[] {"frames", new byte[] {1, 2}, 5});
        try (Cursor cursor = db.rawQuery("SELECT v, ut FROM a WHERE k = ?", new String[] {"frames"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(2, cursor.getBlob(0).length);
            assertEquals(5, cursor.getInt(1));
        }

        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.finish(PhotoPageTable.createPhotoPage(builder, 11, 22, 33, 44));
        ByteBuffer bb = builder.dataBuffer();
        // The root offset at the buffer position leads to the table, and the table's first int is
        // a signed offset back to its vtable.
        int table = bb.position() + bb.getInt(bb.position());
        int vtable = table - bb.getInt(table);
        for (int slot = 0; slot < 4; slot++) {
            // The vtable's field offsets begin 4 bytes in, after its own size and the table size,
            // with one short per slot. The four fields must read back 11, 22, 33 and 44 in order.
            assertEquals(11 * (slot + 1), bb.getInt(table + bb.getShort(vtable + 4 + 2 * slot)));
        }
    }
}
