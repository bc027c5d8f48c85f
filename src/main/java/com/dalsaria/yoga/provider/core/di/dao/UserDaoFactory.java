/*
 * Adapts DaoModule.provideUserDao to Dagger's Factory interface. It throws NullPointerException if
 * the module ever returns null.
 */
package com.dalsaria.yoga.provider.core.di.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;

public final class UserDaoFactory implements Factory<UserDao> {
    private final DaoModule module;

    public UserDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserDao get() {
        // Runs the module method on every get(), so caching has to happen in a wrapping provider.
        return Preconditions.checkNotNull(module.provideUserDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserDao> create(DaoModule module) {
        return new UserDaoFactory(module);
    }
}
