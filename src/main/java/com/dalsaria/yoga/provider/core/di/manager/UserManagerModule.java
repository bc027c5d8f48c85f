package com.dalsaria.yoga.provider.core.di.manager;

import a.h;
import a.i;

import com.dalsaria.yoga.provider.user.UserManager;
import com.dalsaria.yoga.provider.di.scope.UserScope;

@h
public class UserManagerModule {

    @i
    @UserScope
    public UserManager provideUserManager() {
        // Returns a new UserManager on every call; this method holds no instance to reuse.
        return new UserManager();
    }
}
