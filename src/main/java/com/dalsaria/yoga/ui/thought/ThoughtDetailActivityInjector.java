/*
 * Dagger-style member injector that fills ThoughtDetailActivity's presenter from a provider; it
 * must live in the same package because the field is package-visible.
 */
package com.dalsaria.yoga.ui.thought;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the package-visible presenter field of ThoughtDetailActivity directly.
 */
public final class ThoughtDetailActivityInjector implements MembersInjector<ThoughtDetailActivity> {
    private final Provider<ThoughtDetailPresenter> presenterProvider;

    public ThoughtDetailActivityInjector(Provider<ThoughtDetailPresenter> presenterProvider) {
        // Active only with JVM assertions on.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThoughtDetailActivity> create(Provider<ThoughtDetailPresenter> presenterProvider) {
        return new ThoughtDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ThoughtDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again and overwrites any earlier presenter.
        instance.presenter = presenterProvider.get();
    }
}
