/*
 * Bridges Android's SQLiteOpenHelper lifecycle to RapidORM. On create or upgrade it wraps the raw
 * database in a delegate, registers that delegate with the shared DatabaseProcessor, and has the
 * processor create the mapped tables. DbManager builds it through the two-argument constructor,
 * which opens at DEFAULT_VERSION. Raising that number above the installed version makes
 * SQLiteOpenHelper call onUpgrade.
 */
package com.dalsaria.yoga.provider.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.yoga.provider.dal.db.model.User;
import com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate;

public class DbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 4;
    private static final int DEFAULT_VERSION = 4;
    private SQLiteDatabaseDelegate session;

    public DbHelper(Context context, String name) {
        this(context, name, DEFAULT_VERSION);
    }

    public DbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @TargetApi(11)
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The processor must hold this session before createTables runs on it.
        session = new SQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().setDatabase(session);

        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().createTables(session, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        session = new SQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().setDatabase(session);

        // Only the User table is dropped, so an upgrade from a lower version discards stored user
        // rows. onCreate then rebuilds the schema on the same connection.
        if (oldVersion < newVersion) {
            com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().dropTable(session, User.class);
        }
        onCreate(db);
    }
}
