/*
 * Binds each provider.api interface to a class from provider.api2. Each method builds a new object
 * per call; @ActivityScope lets the Dagger component keep one instance per scoped component
 * instead. The Factory classes in this package call these methods directly.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.di.scope.ActivityScope;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;

import dagger.Module;
import dagger.Provides;

/**
 * Creates the server APIs (provider.api2). Each API injects itself from the current user's
 * DataComponent, so it is created only after AppProvider.initDataComponent().
 */
@Module
public class ServiceModule {

    @Provides
    @ActivityScope
    public MainTabApi provideMainTabApi() {
        // Fully qualified names are needed because some api2 classes share simple names with the
        // imported interfaces, e.g. UserApi, BootApi and SeriesApi.
        return new com.dalsaria.yoga.provider.api2.TabListRequest();
    }

    @Provides
    @ActivityScope
    public UserApi provideUserApi() {
        return new com.dalsaria.yoga.provider.api2.UserApi();
    }

    @Provides
    @ActivityScope
    public BootApi provideBootApi() {
        return new com.dalsaria.yoga.provider.api2.BootApi();
    }

    @Provides
    @ActivityScope
    public SeriesApi provideSeriesApi() {
        return new com.dalsaria.yoga.provider.api2.SeriesApi();
    }

    @Provides
    @ActivityScope
    public TrainingApi provideTrainingApi() {
        // TrainingApi is served by PlanApi while ThoughtApi below is served by PlanRequest; keep
        // the two apart when editing.
        return new com.dalsaria.yoga.provider.api2.PlanApi();
    }

    @Provides
    @ActivityScope
    public ThoughtApi provideThoughtApi() {
        return new com.dalsaria.yoga.provider.api2.PlanRequest();
    }

    @Provides
    @ActivityScope
    public ItemRemovalApi provideItemRemovalApi() {
        // ItemRemovalApi is implemented by ViewCountApi.
        return new com.dalsaria.yoga.provider.api2.ViewCountApi();
    }

    @Provides
    @ActivityScope
    public OrderApi provideOrderApi() {
        // OrderApi is implemented by PayApi.
        return new com.dalsaria.yoga.provider.api2.PayApi();
    }

    @Provides
    @ActivityScope
    public ShortcutApi provideShortcutApi() {
        return new com.dalsaria.yoga.provider.api2.ShortcutRequest();
    }
}
