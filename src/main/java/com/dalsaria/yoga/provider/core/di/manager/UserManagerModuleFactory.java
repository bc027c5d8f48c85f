package com.dalsaria.yoga.provider.core.di.manager;

import a.a.e;
import a.a.k;

import com.dalsaria.yoga.provider.user.UserManager;

/**
 * Calls the module on every get(), so it builds a new UserManager each time unless the caller
 * wraps it.
 */
public final class UserManagerModuleFactory implements e<UserManager> {
    private final UserManagerModule module;

    public UserManagerModuleFactory(UserManagerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserManager get() {
        return k.a(module.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<UserManager> create(UserManagerModule module) {
        return new UserManagerModuleFactory(module);
    }
}
