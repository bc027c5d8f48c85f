// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.delegate;

import android.database.sqlite.SQLiteOpenHelper;

/** Opens (and creates or upgrades) one database file through the app's SQLiteOpenHelper. */
public class SQLiteOpenHelperDelegate {
    private final SQLiteOpenHelper helper;

    public SQLiteOpenHelperDelegate(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabaseDelegate getWritableDatabase() {
        return new SQLiteDatabaseDelegate(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }
}
