// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.builder;

import com.wangjie.rapidorm.core.config.TableConfig;

import java.util.ArrayList;
import java.util.List;

/** A WHERE condition; values are kept apart as bind arguments. */
public class Where {
    final String sql;
    final List<String> args = new ArrayList<>();

    private Where(String sql) {
        this.sql = sql;
    }

    /** column = value (column IS NULL for a null value). */
    public static Where eq(String column, Object value) {
        if (value == null) {
            return new Where(TableConfig.quote(column) + " IS NULL");
        }
        Where where = new Where(TableConfig.quote(column) + " = ?");
        where.args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return where;
    }
}
