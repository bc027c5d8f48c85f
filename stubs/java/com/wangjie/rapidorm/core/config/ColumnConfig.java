// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.config;

/** One column of a table, as built by TableConfig.buildColumnConfig. */
public class ColumnConfig {
    public final String columnName;
    public final boolean autoincrement;
    public final boolean notNull;
    public final String defaultValue;
    public final boolean index;
    public final boolean unique;
    public final boolean uniqueCombo;
    public final boolean primaryKey;
    public final String dbType;

    public ColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue, boolean index,
                        boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.autoincrement = autoincrement;
        this.notNull = notNull;
        this.defaultValue = defaultValue;
        this.index = index;
        this.unique = unique;
        this.uniqueCombo = uniqueCombo;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }
}
