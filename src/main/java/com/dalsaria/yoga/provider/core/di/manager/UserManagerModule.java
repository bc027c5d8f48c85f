/*
 * Provides one UserManager per user-scoped component, built with its no-argument constructor.
 */
package com.dalsaria.yoga.provider.core.di.manager;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.yoga.provider.user.UserManager;
import com.dalsaria.yoga.provider.di.scope.UserScope;

@Module
public class UserManagerModule {

    @Provides
    @UserScope
    public UserManager provideUserManager() {
        return new UserManager();
    }
}
