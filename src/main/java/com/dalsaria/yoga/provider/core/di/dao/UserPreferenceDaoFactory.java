package com.dalsaria.yoga.provider.core.di.dao;

import a.a.e;
import a.a.k;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;

public final class UserPreferenceDaoFactory implements e<UserPreferenceDao> {
    private final DaoModule module;

    public UserPreferenceDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserPreferenceDao get() {
        // Each call reaches provideUserPreferenceDao, which returns a new UserPreferenceDaoImpl.
        // This factory caches nothing.
        return k.a(module.provideUserPreferenceDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<UserPreferenceDao> create(DaoModule module) {
        return new UserPreferenceDaoFactory(module);
    }
}
