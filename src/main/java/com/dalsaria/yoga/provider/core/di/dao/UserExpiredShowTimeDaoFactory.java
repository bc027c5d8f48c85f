/*
 * Adapts DaoModule.provideUserExpiredShowTimeDao to Dagger's Factory interface and rejects a null
 * result with NullPointerException. Its create method is what DaggerDataComponent wraps.
 */
package com.dalsaria.yoga.provider.core.di.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;

public final class UserExpiredShowTimeDaoFactory implements Factory<UserExpiredShowTimeDao> {
    private final DaoModule module;

    public UserExpiredShowTimeDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserExpiredShowTimeDao get() {
        // Each call builds a new DAO through the module; the component's DoubleCheck wrapper keeps
        // one.
        return Preconditions.checkNotNull(module.provideUserExpiredShowTimeDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserExpiredShowTimeDao> create(DaoModule module) {
        return new UserExpiredShowTimeDaoFactory(module);
    }
}
