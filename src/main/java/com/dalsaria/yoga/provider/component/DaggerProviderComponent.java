/*
 * Implements ProviderComponent with one memoized PrefsStore provider, built from a
 * GlobalPrefsModule, and a members injector built over that provider. The Builder collects the
 * module and supplies a default when none is set. The constructor then calls initialize, which
 * must create prefsProvider before eventQueue because the injector is made from it. getPrefs hands
 * back the store held by that provider, and injectPreferences fills an AppPreferences through the
 * injector.
 */
package com.dalsaria.yoga.provider.component;

import com.dalsaria.yoga.provider.api2.AppPreferences;
import com.dalsaria.yoga.provider.api2.DalFieldInjector;
import com.dalsaria.yoga.provider.di.prefs.GlobalPrefsFactory;
import com.dalsaria.yoga.provider.di.prefs.GlobalPrefsModule;
import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerProviderComponent implements ProviderComponent {
    private Provider<PrefsStore> prefsProvider;

    private MembersInjector<AppPreferences> eventQueue;

    private DaggerProviderComponent(Builder builder) {
        // The assert runs only when assertions are enabled; the private constructor is reached
        // only from Builder.build, which passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with no module set, so the default GlobalPrefsModule is used.
     */
    public static ProviderComponent create() {
        return new Builder().build();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck wraps the factory so the first get creates the store and later gets return
        // that same instance, even across threads.
        this.prefsProvider = DoubleCheck.provider(GlobalPrefsFactory.create(builder.networkModule));
        // The injector is created from the memoized provider rather than the raw factory.
        this.eventQueue = DalFieldInjector.create(prefsProvider);
    }

    @Override
    public PrefsStore getPrefs() {
        return this.prefsProvider.get();
    }

    @Override
    public void injectPreferences(AppPreferences appPreferences) {
        eventQueue.injectMembers(appPreferences);
    }

    public static final class Builder {
        private GlobalPrefsModule networkModule;

        private Builder() {
        }

        public ProviderComponent build() {
            // Falls back to a new module when networkModule was never called, so build always has
            // a module to hand to initialize.
            if (networkModule == null) {
                this.networkModule = new GlobalPrefsModule();
            }
            return new DaggerProviderComponent(this);
        }

        public Builder networkModule(GlobalPrefsModule networkModule) {
            // checkNotNull throws NullPointerException on null, so a null module is rejected here
            // rather than replaced with the default.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
