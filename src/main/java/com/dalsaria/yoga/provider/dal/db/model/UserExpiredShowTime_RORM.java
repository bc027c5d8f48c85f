/*
 * RapidORM table config for UserExpiredShowTime. It declares the userToken key column and the
 * expiredShowTime column, binds entity fields to statement slots for insert, update and key
 * lookups, turns cursor rows back into entities, and emits the CREATE TABLE statement. The
 * constant names, the binding order and the SQL must agree, because statements and cursor lookups
 * rely on all three.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public class UserExpiredShowTime_RORM extends TableConfig<UserExpiredShowTime> {
    public UserExpiredShowTime_RORM() {
        super(UserExpiredShowTime.class);
    }

    public static final String USERTOKEN = "userToken";
    public static final String EXPIREDSHOWTIME = "expiredShowTime";

    @Override
    protected void parseAllConfigs() {
        tableName = "UserExpiredShowTime";
        
        // This call and the next buildColumnConfig differ only in the eighth flag, which is true
        // for this key column. This column also goes into pkColumnConfigs rather than
        // noPkColumnConfigs.
        ColumnConfig userTokenColumnConfig = buildColumnConfig(USERTOKEN, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(userTokenColumnConfig);
        allFieldColumnConfigMapper.put(USERTOKEN, userTokenColumnConfig);
        pkColumnConfigs.add(userTokenColumnConfig);

        ColumnConfig expiredShowTimeColumnConfig = buildColumnConfig(EXPIREDSHOWTIME, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(expiredShowTimeColumnConfig);
        allFieldColumnConfigMapper.put(EXPIREDSHOWTIME, expiredShowTimeColumnConfig);
        noPkColumnConfigs.add(expiredShowTimeColumnConfig);

    }

    @Override
    public int bindInsertArgs(UserExpiredShowTime t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        // Slots are 1-based and filled in column order after idx. With idx 0, userToken goes to
        // slot 1 and expiredShowTime to slot 2, and the method returns 2 so a caller can continue
        // binding.
        int i = idx;
        String USERTOKEN = t.userToken;
        if (USERTOKEN != null) {
            statement.bindString(++i, USERTOKEN);
        } else {
            statement.bindNull(++i);
        }
        Integer EXPIREDSHOWTIME = t.expiredShowTime;
        if (EXPIREDSHOWTIME != null) {
            // The Integer is bound as a long. Null fields are bound as SQL NULL rather than
            // skipped, which keeps each slot position fixed.
            statement.bindLong(++i, EXPIREDSHOWTIME.intValue());
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public int bindUpdateArgs(UserExpiredShowTime t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        int i = idx;
        // Only the non-key column is bound here; the key is bound by bindPkArgs.
        Integer EXPIREDSHOWTIME = t.expiredShowTime;
        if (EXPIREDSHOWTIME != null) {
            statement.bindLong(++i, EXPIREDSHOWTIME.intValue());
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public int bindPkArgs(UserExpiredShowTime t, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int idx) {
        int i = idx;
        String USERTOKEN = t.userToken;
        if (USERTOKEN != null) {
            statement.bindString(++i, USERTOKEN);
        } else {
            statement.bindNull(++i);
        }
        return i;
    }

    @Override
    public UserExpiredShowTime parseFromCursor(Cursor cursor) {
        UserExpiredShowTime entity = new UserExpiredShowTime();
        {
            // A column absent from the cursor gives -1 and leaves the field null, so partial
            // projections still parse.
            int columnIndex = cursor.getColumnIndex(USERTOKEN);
            if(-1 != columnIndex) {
                String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                entity.userToken = value;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex(EXPIREDSHOWTIME);
            if(-1 != columnIndex) {
                // The isNull check keeps SQL NULL as null instead of the 0 that getInt would
                // return.
                Integer value = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
                entity.expiredShowTime = value;
            }
        }

        return entity;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate sdb, boolean ifNotExists) throws Exception {
        // With ifNotExists true, this builds CREATE TABLE IF NOT EXISTS `UserExpiredShowTime` with
        // `userToken` TEXT PRIMARY KEY and `expiredShowTime` INTEGER.
        sdb.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS ": "") + "`UserExpiredShowTime` ( \n"
                    + "`userToken` TEXT PRIMARY KEY " + ",\n`expiredShowTime` INTEGER);");
    
    }

}
