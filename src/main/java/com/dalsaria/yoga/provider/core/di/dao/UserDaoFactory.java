package com.dalsaria.yoga.provider.core.di.dao;

import a.a.e;
import a.a.k;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;

public final class UserDaoFactory implements e<UserDao> {
    private final DaoModule module;

    public UserDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserDao get() {
        // Delegates to the module on every call, so a new UserDaoImpl comes back each time.
        return k.a(module.provideUserDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<UserDao> create(DaoModule module) {
        return new UserDaoFactory(module);
    }
}
