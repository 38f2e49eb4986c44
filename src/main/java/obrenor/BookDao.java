/*
 * Holds one lazily built SQLite helper over the key/value table, creating the table on first open
 * and deleting rows by key.
 */
package obrenor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Key/value records in the app database "book.db" (table book: key, value). */
public final class BookDao extends SQLiteOpenHelper {
    public static BookDao instance;

    /**
     * Synchronized so racing first calls build a single helper.
     */
    public static synchronized BookDao getInstance() {
        if (instance == null) {
            instance = new BookDao(AppContextHolder.getContext());
        }
        return instance;
    }

    public BookDao(Context context) {
        super(context, "book.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one row per key.
        db.execSQL("CREATE TABLE IF NOT EXISTS book (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Deletes the record under the key. */
    public void remove(String key) {
        // A missing key deletes no row.
        getWritableDatabase().delete("book", "key = ?", new String[]{key});
    }
}
