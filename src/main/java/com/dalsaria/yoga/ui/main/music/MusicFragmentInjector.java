/*
 * Dagger members injector for MusicFragment that sets its presenter field from a provider of
 * SeriesMusicPresenter. injectMembers throws NullPointerException when given null. The static
 * injectPresenter makes the same assignment without that check. Each call takes a new value from
 * provider.get().
 */
package com.dalsaria.yoga.ui.main.music;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicFragmentInjector implements MembersInjector<MusicFragment> {
    private final Provider<SeriesMusicPresenter> presenterProvider;

    public MusicFragmentInjector(Provider<SeriesMusicPresenter> presenterProvider) {
        // Checked only when assertions are enabled in the JVM.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MusicFragment> create(Provider<SeriesMusicPresenter> presenterProvider) {
        return new MusicFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MusicFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets the field without the null check done in injectMembers().
     */
    public static void injectPresenter(MusicFragment instance, Provider<SeriesMusicPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
