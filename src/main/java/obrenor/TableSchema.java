package obrenor;

import android.database.sqlite.SQLiteDatabase;

/** A table of a SQLite cache: how to create it and how to move it between versions. */
public interface TableSchema {
    String getCreateTableSql();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
