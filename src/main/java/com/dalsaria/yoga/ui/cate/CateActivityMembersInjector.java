/*
 * Each injectMembers call takes one presenter from the provider and writes it into the activity's
 * package-visible field. A null activity throws NullPointerException before the provider is
 * touched.
 */
package com.dalsaria.yoga.ui.cate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a CateActivity.
 */
public final class CateActivityMembersInjector implements MembersInjector<CateActivity> {
    private final Provider<CatePresenter> presenterProvider;

    public CateActivityMembersInjector(Provider<CatePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CateActivity> create(Provider<CatePresenter> presenterProvider) {
        return new CateActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CateActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field must stay non-private, or this assignment from the same package will not
        // compile.
        instance.presenter = presenterProvider.get();
    }
}
