/*
 * Maps the User model to an SQLite table named User for RapidORM. parseAllConfigs registers the
 * ten columns, with the token field stored under user_token as the only primary key, and
 * createTable issues the matching CREATE TABLE. The bind methods copy field values into a prepared
 * statement's positional parameters, and parseFromCursor builds a User back from a query row.
 * Registration order, bind order and the DDL column list all follow the same column sequence, so
 * they must be changed together when a column is added or moved.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public class User_RORM extends TableConfig<User> {

    /**
     * Passes User.class to TableConfig, which ties this config to the User entity type.
     */
    public User_RORM() {
        super(User.class);
    }
    
    /**
     * Column names. The token field's column is user_token, so this is the one entry whose column
     * name differs from its field name.
     */
    public static final String USER_TOKEN = "user_token";
    
    public static final String NICKNAME = "nickname";
    
    public static final String LOGO = "logo";
    
    public static final String VTYPE = "vtype";
    
    public static final String DESC = "desc";
    
    public static final String VETIME = "vetime";
    
    public static final String TRAINED = "trained";
    
    public static final String BGPIC = "bgpic";
    
    public static final String EXPIREDTIP = "expiredTip";
    
    public static final String EXPIREDTIPCOUNT = "expiredTipCount";
    


    /**
     * PreInit the column config
     */
    @Override
    protected void parseAllConfigs() {
        // Fills the library's column lists in declaration order. allColumnConfigs ends with ten
        // entries, pkColumnConfigs with one and noPkColumnConfigs with nine.
        tableName = "User";
        ColumnConfig columnConfig;

        // Of the boolean flags, only the eighth is true here, and this is also the only column
        // added to pkColumnConfigs. The last argument is the SQL type and matches createTable.
        columnConfig = buildColumnConfig(USER_TOKEN, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(columnConfig);
        // The mapper key is the Java field name, so lookups use token, not user_token.
        allFieldColumnConfigMapper.put("token", columnConfig);
        pkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(NICKNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("nickname", columnConfig);
        // Non-key columns go into noPkColumnConfigs in the same order that bindUpdateArgs binds
        // them.
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(LOGO, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("logo", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(VTYPE, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vtype", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(DESC, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("desc", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(VETIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("vetime", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(TRAINED, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("trained", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(BGPIC, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("bgpic", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(EXPIREDTIP, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("expiredTip", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
        columnConfig = buildColumnConfig(EXPIREDTIPCOUNT, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put("expiredTipCount", columnConfig);
        noPkColumnConfigs.add(columnConfig);
        
    }


    @Override
    public int bindInsertArgs(User e, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int startIndex) {
        // Binds all ten fields in allColumnConfigs order. The pre-increment makes the first
        // parameter startIndex + 1, matching SQLite's one-based indices. With startIndex 0 it
        // fills parameters 1 to 10 and returns 10, the last index used.
        int colIndex = startIndex;

        // A null field is bound as SQL NULL; only non-null values go through bindString or
        // bindLong.
        if (null == e.token) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.token);
        }
        
        if (null == e.nickname) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.nickname);
        }
        
        if (null == e.logo) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.logo);
        }
        
        if (null == e.vtype) {
            statement.bindNull(++colIndex);
        } else {
            // Integer fields are unboxed with intValue and widened to long for bindLong.
            statement.bindLong(++colIndex, e.vtype.intValue());
        }
        
        if (null == e.desc) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.desc);
        }
        
        if (null == e.vetime) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.vetime);
        }
        
        if (null == e.trained) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindLong(++colIndex, e.trained.intValue());
        }
        
        if (null == e.bgpic) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.bgpic);
        }
        
        if (null == e.expiredTip) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.expiredTip);
        }
        
        if (null == e.expiredTipCount) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindLong(++colIndex, e.expiredTipCount.intValue());
        }
        

        return colIndex;
    }

    @Override
    public int bindUpdateArgs(User e, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int startIndex) {
        // Binds only the nine non-key columns and skips token. With startIndex 0 it uses
        // parameters 1 to 9 and returns 9. That value can be passed to bindPkArgs so the key binds
        // at 10.
        int colIndex = startIndex;
        
        
         if (null == e.nickname) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.nickname);
        }
        
        if (null == e.logo) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.logo);
        }
        
        if (null == e.vtype) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindLong(++colIndex, e.vtype.intValue());
        }
        
        if (null == e.desc) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.desc);
        }
        
        if (null == e.vetime) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.vetime);
        }
        
        if (null == e.trained) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindLong(++colIndex, e.trained.intValue());
        }
        
        if (null == e.bgpic) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.bgpic);
        }
        
        if (null == e.expiredTip) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.expiredTip);
        }
        
        if (null == e.expiredTipCount) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindLong(++colIndex, e.expiredTipCount.intValue());
        }
        
    

        

        return colIndex;
    }

    @Override
    public int bindPkArgs(User e, com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate statement, int startIndex) {
        // Binds just the token key, at startIndex + 1, and returns that index.
        int colIndex = startIndex;
        if (null == e.token) {
            statement.bindNull(++colIndex);
        } else {
            statement.bindString(++colIndex, e.token);
        }

        return colIndex;
    }

    @Override
    public User parseFromCursor(Cursor c) {
        User user = new User();

        // getColumnIndex gives -1 when the cursor lacks the column. A query that selects only some
        // columns therefore leaves the other fields at whatever new User() sets.
        int token_columnIndex = c.getColumnIndex(USER_TOKEN);
        if (-1 != token_columnIndex) {
            // isNull is tested first so a NULL column yields null. For the Integer fields, this
            // keeps NULL from being read as a number by getInt.
            user.token = c.isNull(token_columnIndex) ? null : c.getString(token_columnIndex);
        }
        
        int nickname_columnIndex = c.getColumnIndex(NICKNAME);
        if (-1 != nickname_columnIndex) {
            user.nickname = c.isNull(nickname_columnIndex) ? null : c.getString(nickname_columnIndex);
        }
        
        int logo_columnIndex = c.getColumnIndex(LOGO);
        if (-1 != logo_columnIndex) {
            user.logo = c.isNull(logo_columnIndex) ? null : c.getString(logo_columnIndex);
        }
        
        int vtype_columnIndex = c.getColumnIndex(VTYPE);
        if (-1 != vtype_columnIndex) {
            // The int from getInt is autoboxed into the Integer field.
            user.vtype = c.isNull(vtype_columnIndex) ? null : c.getInt(vtype_columnIndex);
        }
        
        int desc_columnIndex = c.getColumnIndex(DESC);
        if (-1 != desc_columnIndex) {
            user.desc = c.isNull(desc_columnIndex) ? null : c.getString(desc_columnIndex);
        }
        
        int vetime_columnIndex = c.getColumnIndex(VETIME);
        if (-1 != vetime_columnIndex) {
            user.vetime = c.isNull(vetime_columnIndex) ? null : c.getString(vetime_columnIndex);
        }
        
        int trained_columnIndex = c.getColumnIndex(TRAINED);
        if (-1 != trained_columnIndex) {
            user.trained = c.isNull(trained_columnIndex) ? null : c.getInt(trained_columnIndex);
        }
        
        int bgpic_columnIndex = c.getColumnIndex(BGPIC);
        if (-1 != bgpic_columnIndex) {
            user.bgpic = c.isNull(bgpic_columnIndex) ? null : c.getString(bgpic_columnIndex);
        }
        
        int expiredTip_columnIndex = c.getColumnIndex(EXPIREDTIP);
        if (-1 != expiredTip_columnIndex) {
            user.expiredTip = c.isNull(expiredTip_columnIndex) ? null : c.getString(expiredTip_columnIndex);
        }
        
        int expiredTipCount_columnIndex = c.getColumnIndex(EXPIREDTIPCOUNT);
        if (-1 != expiredTipCount_columnIndex) {
            user.expiredTipCount = c.isNull(expiredTipCount_columnIndex) ? null : c.getInt(expiredTipCount_columnIndex);
        }
        

        return user;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate statement, boolean ifNotExists) throws Exception {
        // Names are backquoted, which lets the desc column, an SQL keyword, be used as a name.
        // ifNotExists adds IF NOT EXISTS so a repeat call does not fail on an existing table.
        // Column names and types are literals here, so renaming a constant or changing a type in
        // parseAllConfigs needs the same edit in this string.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`User` ( \n"
        + "`user_token` TEXT PRIMARY KEY ,\n"

        + "`nickname` TEXT,\n"
        
        + "`logo` TEXT,\n"
        
        + "`vtype` INTEGER,\n"
        
        + "`desc` TEXT,\n"
        
        + "`vetime` TEXT,\n"
        
        + "`trained` INTEGER,\n"
        
        + "`bgpic` TEXT,\n"
        
        + "`expiredTip` TEXT,\n"
        
        + "`expiredTipCount` INTEGER" + ");";
        // The statement parameter is a database delegate. execSQL runs the DDL directly, and since
        // nothing is caught, failures reach the caller through the declared Exception.
        statement.execSQL(sql);
    }
}
