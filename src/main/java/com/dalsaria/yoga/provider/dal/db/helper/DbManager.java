/*
 * Process-wide RapidORM connection that decides which database file the shared DatabaseProcessor
 * works on. Switching or reopening builds a new DbHelper for the stored name, installs it as the
 * processor's open helper and opens it, so switchDatabase must have set the name first.
 * registerTableConfigs tells RapidORM which table config belongs to each entity class.
 */
package com.dalsaria.yoga.provider.dal.db.helper;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.db.model.UserExpiredShowTime;
import com.dalsaria.yoga.provider.dal.db.model.UserExpiredShowTime_RORM;
import com.dalsaria.yoga.provider.dal.db.model.UserPreference;
import com.dalsaria.yoga.provider.dal.db.model.UserPreference_RORM;
import com.dalsaria.yoga.provider.dal.db.model.User_RORM;

import java.util.HashMap;

public class DbManager extends com.wangjie.rapidorm.core.connection.RapidORMConnection {
    private String dbName;

    // 创建指定名称的数据库连接
    @Override
    protected com.wangjie.rapidorm.core.delegate.SQLiteOpenHelperDelegate getOpenHelper(@NonNull String tDBName) {
        // Builds a helper for the requested name without changing the stored dbName.
        return buildDatabase(tDBName);
    }

    private DbManager() {

    }

    public synchronized static DbManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the single instance is
         * created lazily.
         */
        private static DbManager instance = new DbManager();
    }

    // 切换数据库，名称未变时返回 false
    @Override
    public boolean switchDatabase(@NonNull String tDBName) {
        // For the same name the current connection is kept; switching to the current name twice
        // opens it only once.
        if (tDBName.equals(dbName)) {
            return false;
        }
        dbName = tDBName;
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().setOpenHelper(buildDatabase(dbName));
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().openDatabase();
        return true;
    }

    // 重新打开当前数据库
    @Override
    public boolean reopenDatabase() {
        // Uses the name stored by the last switchDatabase that changed it, and always reports
        // true.
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().setOpenHelper(buildDatabase(dbName));
        com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().openDatabase();
        return true;
    }

    protected com.wangjie.rapidorm.core.delegate.SQLiteOpenHelperDelegate buildDatabase(@NonNull String dbName) {
        // Each call creates a new DbHelper on the application context at DEFAULT_VERSION.
        return new com.wangjie.rapidorm.core.delegate.SQLiteOpenHelperDelegate(new DbHelper(AppProvider.getInstance().getApplication(), dbName));
    }

    // 注册各实体对应的表配置
    @Override
    protected void registerTableConfigs(HashMap h) {
        // Each entity the DAOs query is mapped here to its table config.
        h.put(User.class, new User_RORM());
        h.put(UserPreference.class, new UserPreference_RORM());
        h.put(UserExpiredShowTime.class, new UserExpiredShowTime_RORM());
    }
}
