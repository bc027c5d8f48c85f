// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.SQLiteOpenHelperDelegate;

import java.util.HashMap;

/**
 * Base of the app's database manager: registers the table configs on construction and opens the
 * database of the given name on a switch.
 */
public abstract class RapidORMConnection {
    private String databaseName;

    protected RapidORMConnection() {
        HashMap<Class, TableConfig> configs = new HashMap<>();
        registerTableConfigs(configs);
        DatabaseProcessor.getInstance().setTableConfigs(configs);
    }

    /** Builds the open helper for the database of the given name. */
    protected abstract SQLiteOpenHelperDelegate getOpenHelper(String databaseName);

    /** Puts each model class's TableConfig into the map. */
    protected abstract void registerTableConfigs(HashMap<Class, TableConfig> tableConfigMapper);

    /** Switches to (and opens) the database of the given name; false if it is already the current one. */
    public boolean switchDatabase(String databaseName) {
        if (databaseName.equals(this.databaseName)) {
            return false;
        }
        this.databaseName = databaseName;
        DatabaseProcessor.getInstance().setOpenHelper(getOpenHelper(databaseName));
        DatabaseProcessor.getInstance().openDatabase();
        return true;
    }

    /** Opens the current database again through a new helper. */
    public boolean reopenDatabase() {
        if (databaseName == null) {
            return false;
        }
        DatabaseProcessor.getInstance().setOpenHelper(getOpenHelper(databaseName));
        DatabaseProcessor.getInstance().openDatabase();
        return true;
    }
}
