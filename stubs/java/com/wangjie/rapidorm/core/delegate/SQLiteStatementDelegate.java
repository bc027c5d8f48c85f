// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.delegate;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; the bind methods bind the 1-based argument at index. */
public class SQLiteStatementDelegate {
    private final SQLiteStatement statement;

    public SQLiteStatementDelegate(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
