package com.dalsaria.yoga.provider.di.request;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.yoga.provider.di.scope.UserScope;
import com.wangjie.dal.request.core.client.RequestClient;

/**
 * Scoped to UserScope, so one RequestClient is shared within each user-scoped component.
 */
@Module
public class RequestModule {

    @UserScope
    @Provides
    public RequestClient provideRequest() {
        return new RequestClient();
    }
}
