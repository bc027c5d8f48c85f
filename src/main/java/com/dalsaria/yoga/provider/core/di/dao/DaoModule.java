/*
 * Supplies the three user DAOs by constructing each implementation with no arguments. The methods
 * hold no state of their own. Because each is @UserScope and DaggerDataComponent memoizes its
 * provider, every DataComponent instance creates at most one of each.
 */
package com.dalsaria.yoga.provider.core.di.dao;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.yoga.provider.di.scope.UserScope;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.yoga.provider.dal.db.dao.impl.UserDaoImpl;
import com.dalsaria.yoga.provider.dal.db.dao.impl.UserExpiredShowTimeDaoImpl;
import com.dalsaria.yoga.provider.dal.db.dao.impl.UserPreferenceDaoImpl;

@Module
public class DaoModule {

    /**
     * Returns a fresh UserDaoImpl on every call; any reuse comes from the caller's scoped
     * provider.
     */
    @Provides
    @UserScope
    public UserDao provideUserDao() {
        return new UserDaoImpl();
    }


    @Provides
    @UserScope
    public UserPreferenceDao provideUserPreferenceDao() {
        return new UserPreferenceDaoImpl();
    }


    @Provides
    @UserScope
    public UserExpiredShowTimeDao provideUserExpiredShowTimeDao() {
        return new UserExpiredShowTimeDaoImpl();
    }
}
