package com.dalsaria.yoga.provider.di.request;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.yoga.provider.di.scope.UserScope;
import com.wangjie.dal.request.core.http.RequestCreator;

/**
 * Scoped to UserScope, so one RequestCreator is shared within each user-scoped component.
 */
@Module
public class RequestModule {

    @UserScope
    @Provides
    public RequestCreator provideRequest() {
        return new RequestCreator();
    }
}
