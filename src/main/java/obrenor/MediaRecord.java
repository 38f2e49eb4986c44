/*
 * Maps one cursor row to public fields, one per column of the create statement. Columns are looked
 * up by name, so the query's column order does not matter. The empty constructor leaves every
 * field at its default, for records that code fills in.
 */
package obrenor;

import android.database.Cursor;

/** A row of table "aa", read from a cursor by column name. */
public class MediaRecord {
    /** The table MediaRecordDao reads and writes. */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS aa (p TEXT, vn TEXT, vc INTEGER, d_u TEXT,"
            + " d_m TEXT, d_s INTEGER, m_d TEXT, t1 TEXT, t2 TEXT, i_u TEXT, b TEXT, a TEXT, f INTEGER, ts INTEGER,"
            + " n_i_u TEXT, n_t1 TEXT, n_t2 TEXT, a_l TEXT, a_i TEXT, s TEXT)";

    public String path;
    public String versionName;
    public int versionCode;
    public String dUnit;
    public String dMode;
    public int dSize;
    public String mDuration;
    public String time1;
    public String time2;
    public String iUnit;
    public String bytes;
    public String amount;
    public int flag;
    public long timestamp;
    public String nextIUnit;
    public String nextTime1;
    public String nextTime2;
    public String aLevel;
    public String aIndex;
    public String status;

    public MediaRecord() {
    }

    public MediaRecord(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column. A
        // query must therefore select all twenty columns, and the cursor must already be
        // positioned on a row.
        path = text(cursor, "p");
        versionName = text(cursor, "vn");
        versionCode = cursor.getInt(cursor.getColumnIndexOrThrow("vc"));
        dUnit = text(cursor, "d_u");
        dMode = text(cursor, "d_m");
        dSize = cursor.getInt(cursor.getColumnIndexOrThrow("d_s"));
        mDuration = text(cursor, "m_d");
        time1 = text(cursor, "t1");
        time2 = text(cursor, "t2");
        iUnit = text(cursor, "i_u");
        bytes = text(cursor, "b");
        amount = text(cursor, "a");
        flag = cursor.getInt(cursor.getColumnIndexOrThrow("f"));
        // ts is the only column read as a long. vc, d_s and f are read as ints, and all the others
        // as strings.
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
        nextIUnit = text(cursor, "n_i_u");
        nextTime1 = text(cursor, "n_t1");
        nextTime2 = text(cursor, "n_t2");
        aLevel = text(cursor, "a_l");
        aIndex = text(cursor, "a_i");
        status = text(cursor, "s");
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
