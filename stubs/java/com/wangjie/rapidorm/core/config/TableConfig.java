// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapping of one model class to its table. Subclasses (Xxx_RORM) fill the column lists in
 * parseAllConfigs and bind/read the values in column order; the SQL below is built from those lists,
 * with every value passed as a bind argument.
 */
public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    protected String tableName;
    protected final List<ColumnConfig> allColumnConfigs = new ArrayList<>();
    protected final List<ColumnConfig> pkColumnConfigs = new ArrayList<>();
    protected final List<ColumnConfig> noPkColumnConfigs = new ArrayList<>();
    protected final Map<String, ColumnConfig> allFieldColumnConfigMapper = new HashMap<>();

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected ColumnConfig buildColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                                             boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new ColumnConfig(columnName, autoincrement, notNull, defaultValue, index, unique, uniqueCombo, primaryKey, dbType);
    }

    protected abstract void parseAllConfigs();

    /** Binds all columns in allColumnConfigs order after startIndex; returns the last index used. */
    public abstract int bindInsertArgs(T t, SQLiteStatementDelegate statement, int startIndex);

    /** Binds the non-key columns in noPkColumnConfigs order after startIndex; returns the last index used. */
    public abstract int bindUpdateArgs(T t, SQLiteStatementDelegate statement, int startIndex);

    /** Binds the key columns after startIndex; returns the last index used. */
    public abstract int bindPkArgs(T t, SQLiteStatementDelegate statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(SQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception;

    public String getTableName() {
        return tableName;
    }

    public String getInsertSql() {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (ColumnConfig column : allColumnConfigs) {
            cols.append(cols.length() == 0 ? "" : ",").append(quote(column.columnName));
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        return "INSERT INTO " + quote(tableName) + " (" + cols + ") VALUES (" + marks + ")";
    }

    public String getUpdateSql() {
        return "UPDATE " + quote(tableName) + " SET " + join(noPkColumnConfigs, ", ") + " WHERE " + getPkWhere();
    }

    public String getExistSql() {
        return "SELECT COUNT(*) FROM " + quote(tableName) + " WHERE " + getPkWhere();
    }

    public boolean hasNoPkColumns() {
        return noPkColumnConfigs.isEmpty();
    }

    private String getPkWhere() {
        if (pkColumnConfigs.isEmpty()) {
            throw new IllegalStateException("Table " + tableName + " has no primary key");
        }
        return join(pkColumnConfigs, " AND ");
    }

    private static String join(List<ColumnConfig> columns, String separator) {
        StringBuilder sb = new StringBuilder();
        for (ColumnConfig column : columns) {
            sb.append(sb.length() == 0 ? "" : separator).append(quote(column.columnName)).append("=?");
        }
        return sb.toString();
    }

    public static String quote(String identifier) {
        return "`" + identifier.replace("`", "``") + "`";
    }
}
