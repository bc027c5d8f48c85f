/*
 * Declares the ten API objects that the UI layer reads, as a Dagger component scoped to
 * ActivityScope that depends on BaseComponent and includes AppModule and ServiceModule.
 * UiComponentImpl wraps each method in a provider that checks for null.
 */
package com.dalsaria.yoga.di.appcomponent;

import com.dalsaria.yoga.di.base.BaseComponent;
import com.dalsaria.yoga.di.module.ServiceModule;
import com.dalsaria.yoga.di.scope.ActivityScope;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = BaseComponent.class,
    modules = {AppModule.class, ServiceModule.class}
)
public interface AppComponent {

    // AppComponentImpl serves this one from BaseComponent without caching; the other nine come
    // from ServiceModule and are cached.
    AppSettingsStore provideEvent();

    MainTabApi provideRepository();

    UserApi provideUser();

    BootApi provideSettings();

    SeriesApi provideCache();

    TrainingApi provideTraining();

    ThoughtApi provideDetail();

    ItemRemovalApi provideMedia();

    OrderApi providePlayer();

    ShortcutApi provideNetwork();

}
