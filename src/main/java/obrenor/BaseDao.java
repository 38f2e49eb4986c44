package obrenor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Base of the DAOs: the database they work on and the clean-up they share. */
public class BaseDao {
    public final SQLiteDatabase db;

    public BaseDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** Ends the transaction begun on db (committing it if it was marked successful). */
    public void endTransaction() {
        db.endTransaction();
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
