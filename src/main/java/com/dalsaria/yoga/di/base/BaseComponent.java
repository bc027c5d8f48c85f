/*
 * Dagger component at application scope using AppModule; AppComponentBuilder implements it by
 * hand, returning one cached store from provideSettings.
 */
package com.dalsaria.yoga.di.base;

import com.dalsaria.yoga.di.appcomponent.AppModule;
import com.dalsaria.yoga.di.scope.ApplicationScope;
import com.dalsaria.yoga.provider.api.AppSettingsStore;

import dagger.Component;

/**
 * The application-wide component: the app's settings store.
 */
@ApplicationScope
@Component(modules = AppModule.class)
public interface BaseComponent {

    AppSettingsStore provideSettings();
}
