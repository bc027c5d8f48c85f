/*
 * Adapts UserManagerModule.provideUserManager to Dagger's Factory interface. It throws
 * NullPointerException if the module returns null, and DaggerDataComponent wraps it in DoubleCheck
 * for a single shared manager.
 */
package com.dalsaria.yoga.provider.core.di.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.user.UserManager;

public final class UserManagerModuleFactory implements Factory<UserManager> {
    private final UserManagerModule module;

    public UserManagerModuleFactory(UserManagerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserManager get() {
        // Each direct call constructs a new UserManager; only the wrapping provider makes it
        // shared.
        return Preconditions.checkNotNull(module.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserManager> create(UserManagerModule module) {
        return new UserManagerModuleFactory(module);
    }
}
