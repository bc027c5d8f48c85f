/*
 * Sets the splashPresenter field of a SplashActivity from a Provider of SplashPresenter, following
 * Dagger's MembersInjector contract. injectMembers rejects a null activity, while the static
 * injectPresenter does not check it. Both take a value from the provider on every call.
 */
package com.dalsaria.yoga.ui.splash2;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.splash.SplashPresenter;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
        // Only enforced when Java assertions are enabled; otherwise a null provider is stored and
        // fails on first use.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.splashPresenter = presenterProvider.get();
    }

    public static void injectPresenter(SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
        instance.splashPresenter = presenterProvider.get();
    }
}
