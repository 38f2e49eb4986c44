/*
 * A process-wide SQLite helper that stores text under a key with the time it was stored; DataStore
 * writes and dates category bodies through it. getInstance builds one instance on the application
 * context, table creation and upgrades are delegated to the TableSchema, get and getTime read one
 * row by key, and put replaces a key's row inside a transaction.
 */
package obrenor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Text cache by key in SQLite, in the key/value table that CacheTableSchema creates: k is the key,
 * v the text, ut the time it was stored.
 */
public final class DiskCache extends SQLiteOpenHelper {
    private static DiskCache instance;
    private final TableSchema schema = new CacheTableSchema();

    private DiskCache(Context context) {
        super(context, "disk_cache.db", null, 1);
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an Activity.
            instance = new DiskCache(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(schema.getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schema.onUpgrade(db, oldVersion, newVersion);
    }

    public String get(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT v FROM a WHERE k = ?", new String[] {key})) {
            // put stores the text as UTF-8 bytes, so it is decoded the same way; a missing key
            // gives null.
            return cursor.moveToFirst() ? new String(cursor.getBlob(0), java.nio.charset.StandardCharsets.UTF_8) : null;
        }
    }

    /** When the key was stored (ms), or -1 when it is not. */
    public long getTime(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ut FROM a WHERE k = ?", new String[] {key})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    public void put(String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete then insert in one transaction leaves put's key with a single fresh row; a
            // failure before setTransactionSuccessful rolls back both steps, so the old value
            // stays.
            db.delete("a", "k = ?", new String[] {key});
            ContentValues values = new ContentValues();
            values.put("k", key);
            values.put("v", value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Wall-clock milliseconds, so getTime can be compared directly with
            // System.currentTimeMillis().
            values.put("ut", System.currentTimeMillis());
            db.insert("a", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
