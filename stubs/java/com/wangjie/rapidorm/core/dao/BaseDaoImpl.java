// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.dao;

import com.wangjie.rapidorm.core.builder.QueryBuilder;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate;

import java.util.Arrays;
import java.util.Collection;

/** Dao on the current database of DatabaseProcessor, using the TableConfig registered for the class. */
public class BaseDaoImpl<T> implements Dao<T> {
    protected final Class<T> clazz;

    public BaseDaoImpl(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected TableConfig<T> getTableConfig() {
        return DatabaseProcessor.getInstance().getTableConfig(clazz);
    }

    protected SQLiteDatabaseDelegate getDatabase() {
        return DatabaseProcessor.getInstance().getDatabase();
    }

    /** A query on this table. */
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(getTableConfig(), getDatabase());
    }

    public void insert(T t) throws Exception {
        TableConfig<T> config = getTableConfig();
        SQLiteStatementDelegate statement = getDatabase().compileStatement(config.getInsertSql());
        try {
            config.bindInsertArgs(t, statement, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update(T t) throws Exception {
        TableConfig<T> config = getTableConfig();
        if (config.hasNoPkColumns()) {
            return;
        }
        SQLiteStatementDelegate statement = getDatabase().compileStatement(config.getUpdateSql());
        try {
            config.bindPkArgs(t, statement, config.bindUpdateArgs(t, statement, 0));
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    @Override
    public boolean exists(T t) throws Exception {
        TableConfig<T> config = getTableConfig();
        SQLiteStatementDelegate statement = getDatabase().compileStatement(config.getExistSql());
        try {
            config.bindPkArgs(t, statement, 0);
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }

    @Override
    public void insertInTx(Collection<T> list) throws Exception {
        SQLiteDatabaseDelegate db = getDatabase();
        db.beginTransaction();
        try {
            for (T t : list) {
                insert(t);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertInTx(T... ts) throws Exception {
        insertInTx(Arrays.asList(ts));
    }

    @Override
    public void save(T t) throws Exception {
        if (exists(t)) {
            update(t);
        } else {
            insert(t);
        }
    }

    @Override
    public void saveInTx(Collection<T> list) throws Exception {
        SQLiteDatabaseDelegate db = getDatabase();
        db.beginTransaction();
        try {
            for (T t : list) {
                save(t);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void saveInTx(T... ts) throws Exception {
        saveInTx(Arrays.asList(ts));
    }
}
