/*
 * Supplies SQL that creates table a once, with an integer primary key and six data columns, and
 * leaves upgrades unhandled.
 */
package obrenor;

import android.database.sqlite.SQLiteDatabase;

public final class CacheTableSchema implements TableSchema {

    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS a (_id INTEGER PRIMARY KEY,k TEXT ,v BLOB,a INTEGER,v_c INTEGER,m_n TEXT,ut INTEGER);";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
