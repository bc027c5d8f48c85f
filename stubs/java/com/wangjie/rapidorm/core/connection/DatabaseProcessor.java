// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.SQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.SQLiteOpenHelperDelegate;

import java.util.HashMap;
import java.util.Map;

/** Holds the current database, its open helper and the class → TableConfig map. */
public class DatabaseProcessor {
    private static final DatabaseProcessor INSTANCE = new DatabaseProcessor();

    private final Map<Class, TableConfig> tableConfigs = new HashMap<>();
    private SQLiteOpenHelperDelegate openHelper;
    private SQLiteDatabaseDelegate database;

    public static DatabaseProcessor getInstance() {
        return INSTANCE;
    }

    synchronized void setTableConfigs(Map<Class, TableConfig> configs) {
        tableConfigs.clear();
        tableConfigs.putAll(configs);
    }

    /** Replaces the open helper (closing the previous one); the database opens again on openDatabase(). */
    public synchronized void setOpenHelper(SQLiteOpenHelperDelegate helper) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = helper;
        database = null;
    }

    /** Opens the current helper's database (creating or upgrading it) and makes it current. */
    public synchronized void openDatabase() {
        if (openHelper == null) {
            throw new IllegalStateException("No database helper set");
        }
        setDatabase(openHelper.getWritableDatabase());
    }

    /** Makes the given database the one every DAO works on. */
    public synchronized void setDatabase(SQLiteDatabaseDelegate db) {
        database = db;
    }

    /** Creates the tables of all registered TableConfigs. */
    public synchronized void createTables(SQLiteDatabaseDelegate db, boolean ifNotExists) {
        for (TableConfig config : tableConfigs.values()) {
            try {
                config.createTable(db, ifNotExists);
            } catch (Exception e) {
                throw new RuntimeException("Creating table " + config.getTableName() + " failed", e);
            }
        }
    }

    /** Drops the table of the given model class. */
    public synchronized void dropTable(SQLiteDatabaseDelegate db, Class<?> clazz) {
        db.execSQL("DROP TABLE IF EXISTS " + TableConfig.quote(getTableConfig(clazz).getTableName()));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> TableConfig<T> getTableConfig(Class<T> clazz) {
        TableConfig<T> config = tableConfigs.get(clazz);
        if (config == null) {
            throw new IllegalArgumentException("No TableConfig registered for " + clazz.getName());
        }
        return config;
    }

    public synchronized SQLiteDatabaseDelegate getDatabase() {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }
}
