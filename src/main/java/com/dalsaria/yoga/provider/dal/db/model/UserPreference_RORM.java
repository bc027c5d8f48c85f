/*
 * RapidORM table config for UserPreference, a two-column string table whose key column is the
 * primary key. It registers its columns, binds key and value in column order, parses cursor rows
 * while tolerating nulls and missing columns, and emits the CREATE TABLE text.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public class UserPreference_RORM extends TableConfig<UserPreference> {
    public UserPreference_RORM() {
        super(UserPreference.class);
    }

    public static final String KEY = "key";
    public static final String VALUE = "value";

    @Override
    protected void parseAllConfigs() {
        tableName = "UserPreference";
        
        // Only this column passes true as the eighth flag and goes into pkColumnConfigs, which
        // makes key the table's single key column.
        ColumnConfig keyColumnConfig = buildColumnConfig(KEY, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(keyColumnConfig);
        allFieldColumnConfigMapper.put(KEY, keyColumnConfig);
        pkColumnConfigs.add(keyColumnConfig);

        ColumnConfig valueColumnConfig = buildColumnConfig(VALUE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(valueColumnConfig);
        allFieldColumnConfigMapper.put(VALUE, valueColumnConfig);
        noPkColumnConfigs.add(valueColumnConfig);

    }

    @Override
    public int bindInsertArgs(UserPreference t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        // Binds key, then value, starting at slot idx+1. With idx 0 they land in slots 1 and 2 and
        // the method returns 2. Null strings are bound as SQL NULL.
        int i = idx;
        String KEY = t.key;
        if (KEY != null) {
            statement.bindString(++i, KEY);
        } else {
            statement.bindNull(++i);
        }
        String VALUE = t.value;
        if (VALUE != null) {
            statement.bindString(++i, VALUE);
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public int bindUpdateArgs(UserPreference t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        int i = idx;
        // Updates write only value; the key is bound separately by bindPkArgs.
        String VALUE = t.value;
        if (VALUE != null) {
            statement.bindString(++i, VALUE);
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public int bindPkArgs(UserPreference t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        int i = idx;
        String KEY = t.key;
        if (KEY != null) {
            statement.bindString(++i, KEY);
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public UserPreference parseFromCursor(Cursor cursor) {
        UserPreference entity = new UserPreference();
        {
            int columnIndex = cursor.getColumnIndex(KEY);
            // A missing column gives -1 and leaves the field null.
            if(-1 != columnIndex) {
                String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                entity.key = value;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex(VALUE);
            if(-1 != columnIndex) {
                String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                entity.value = value;
            }
        }

        return entity;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate sdb, boolean ifNotExists) throws Exception {
        // The quoted names key and value must match KEY and VALUE, which parseFromCursor and the
        // filter in UserPreferenceDaoImpl look up.
        sdb.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS ": "") + "`UserPreference` ( \n"
                    + "`key` TEXT PRIMARY KEY " + ",\n`value` TEXT);");
    
    }

}
