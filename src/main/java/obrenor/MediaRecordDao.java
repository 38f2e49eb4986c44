/*
 * Stores and reads MediaRecord rows in table "aa" over a database handle kept by BaseDao.
 * saveRecords swaps the whole table for a new list inside one transaction, under a lock shared by
 * every instance. loadRecords reads every row back into a list, building each record from the
 * cursor. Columns written by saveRecords must match what the MediaRecord cursor constructor reads,
 * so add or rename fields in both places together.
 */
package obrenor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MediaRecordDao extends BaseDao {
    public MediaRecordDao(SQLiteDatabase database) {
        super(database);
    }

    // Replaces all stored records with the given list in one transaction
    public final void saveRecords(List<MediaRecord> list) {
        // A null list leaves the table untouched, while an empty list clears it.
        if (list == null) {
            return;
        }
        // Locking on the class object serializes writers across all instances, even those built on
        // different database handles.
        synchronized (MediaRecordDao.class) {
            try {
                System.currentTimeMillis();
                this.db.beginTransaction();
                // The delete sits inside the transaction, so an exception during any insert rolls
                // back the delete too and the previous rows survive.
                this.db.delete("aa", null, null);
                for (MediaRecord record : list) {
                    SQLiteDatabase database = this.db;
                    ContentValues values = new ContentValues();
                    values.put("p", record.path);
                    values.put("vn", record.versionName);
                    values.put("vc", Integer.valueOf(record.versionCode));
                    values.put("d_u", record.dUnit);
                    values.put("d_m", record.dMode);
                    values.put("d_s", Integer.valueOf(record.dSize));
                    values.put("m_d", record.mDuration);
                    values.put("t1", record.time1);
                    values.put("t2", record.time2);
                    values.put("i_u", record.iUnit);
                    values.put("b", record.bytes);
                    values.put("a", record.amount);
                    values.put("f", Integer.valueOf(record.flag));
                    values.put("ts", Long.valueOf(record.timestamp));
                    values.put("n_i_u", record.nextIUnit);
                    values.put("n_t1", record.nextTime1);
                    values.put("n_t2", record.nextTime2);
                    values.put("a_l", record.aLevel);
                    values.put("a_i", record.aIndex);
                    values.put("s", record.status);
                    database.insert("aa", null, values);
                }
                this.db.setTransactionSuccessful();
            } finally {
                // Ending without setTransactionSuccessful having run rolls back every change made
                // since beginTransaction.
                super.endTransaction();
            }
        }
    }

    /**
     * Any exception while reading is swallowed: the caller gets the records read so far, or an
     * empty list, and never an error.
     */
    public final List<MediaRecord> loadRecords() {
        ArrayList<MediaRecord> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // All columns, all rows, no ordering, so the list order is whatever the database
            // returns.
            cursor = this.db.query("aa", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(new MediaRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            BaseDao.closeCursor(cursor);
        }
        return list;
    }
}
