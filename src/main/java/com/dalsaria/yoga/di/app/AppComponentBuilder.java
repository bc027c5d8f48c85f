/*
 * Hand-written BaseComponent. The Builder insists on an AppModule, then build() returns a
 * component whose only binding is a settings store that is created lazily and kept. The module is
 * checked but never passed to the component.
 */
package com.dalsaria.yoga.di.app;

import com.dalsaria.yoga.di.appcomponent.AppModule;
import com.dalsaria.yoga.di.base.BaseComponent;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api2.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the BaseComponent. Its settings store is one AppPreferences, created on first use (after
 * AppProvider.init, whose ProviderComponent injects it).
 */
public final class AppComponentBuilder implements BaseComponent {
    /**
     * DoubleCheck calls the AppPreferences constructor on the first get() only; later calls, from
     * any thread, return that same object.
     */
    private final Provider<AppSettingsStore> settingsProvider = DoubleCheck.provider(AppPreferences::new);

    private AppComponentBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public AppSettingsStore provideSettings() {
        return settingsProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public BaseComponent build() {
            // Reached only when appModule(...) was never called, since that setter already rejects
            // null.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentBuilder();
        }
    }
}
