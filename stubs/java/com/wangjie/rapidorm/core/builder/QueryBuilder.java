// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.builder;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate;

import java.util.ArrayList;
import java.util.List;

/** SELECT * on one table, with an optional condition and limit. */
public class QueryBuilder<T> {
    private final TableConfig<T> config;
    private final SQLiteDatabaseDelegate db;
    private Where where;
    private Integer limit;

    public QueryBuilder(TableConfig<T> config, SQLiteDatabaseDelegate db) {
        this.config = config;
        this.db = db;
    }

    /** Sets the condition. */
    public QueryBuilder<T> where(Where where) {
        this.where = where;
        return this;
    }

    /** Sets the row limit. */
    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The first matching row, or null when there is none. */
    public T queryFirst() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableConfig.quote(config.getTableName()));
        List<String> args = new ArrayList<>();
        if (where != null) {
            sql.append(" WHERE ").append(where.sql);
            args.addAll(where.args);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? config.parseFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
