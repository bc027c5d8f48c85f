/*
 * The constructor stores the two providers, and create() is a static shortcut for it. Each
 * injection draws one value from each provider and writes it into a package-visible field.
 */
package com.dalsaria.yoga.ui.detail;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.member.BuyPresenter;

import javax.inject.Provider;

/**
 * Sets both presenters of the one-screen TrainingDetailActivity: the detail presenter, then the
 * buy presenter.
 */
public final class TrainingDetailActivity_MembersInjector implements MembersInjector<TrainingDetailActivity> {
    private final Provider<DetailPresenter> presenterProvider;
    private final Provider<BuyPresenter> buyPresenterProvider;

    public TrainingDetailActivity_MembersInjector(Provider<DetailPresenter> presenterProvider, Provider<BuyPresenter> buyPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.buyPresenterProvider = buyPresenterProvider;
    }

    public static MembersInjector<TrainingDetailActivity> create(Provider<DetailPresenter> presenterProvider, Provider<BuyPresenter> buyPresenterProvider) {
        return new TrainingDetailActivity_MembersInjector(presenterProvider, buyPresenterProvider);
    }

    @Override
    public void injectMembers(TrainingDetailActivity instance) {
        if (instance == null) {
            // A null activity throws here, before either field is set.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        // Set second, so if the detail provider throws, this field stays unset.
        instance.buyPresenter = buyPresenterProvider.get();
    }
}
