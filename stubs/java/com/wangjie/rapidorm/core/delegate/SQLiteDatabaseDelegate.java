// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.delegate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wangjie.rapidorm.config.RapidOrmConfig;

/** The ORM's view of an open SQLiteDatabase. */
public class SQLiteDatabaseDelegate {
    private final SQLiteDatabase db;

    public SQLiteDatabaseDelegate(SQLiteDatabase db) {
        this.db = db;
    }

    /** Runs one SQL statement that returns no rows (execSQL). */
    public void execSQL(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] args) {
        log(sql);
        return db.rawQuery(sql, args);
    }

    public SQLiteStatementDelegate compileStatement(String sql) {
        log(sql);
        return new SQLiteStatementDelegate(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    private static void log(String sql) {
        if (RapidOrmConfig.debug) {
            Log.d("RapidORM", sql);
        }
    }
}
