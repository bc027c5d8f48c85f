/*
 * Adapts DaoModule.provideUserPreferenceDao to Dagger's Factory interface and rejects a null
 * result with NullPointerException. DaggerDataComponent wraps it to get one shared instance.
 */
package com.dalsaria.yoga.provider.core.di.dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;

public final class UserPreferenceDaoFactory implements Factory<UserPreferenceDao> {
    private final DaoModule module;

    public UserPreferenceDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserPreferenceDao get() {
        // Each call reaches the module, which constructs a new UserPreferenceDaoImpl.
        return Preconditions.checkNotNull(module.provideUserPreferenceDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserPreferenceDao> create(DaoModule module) {
        return new UserPreferenceDaoFactory(module);
    }
}
