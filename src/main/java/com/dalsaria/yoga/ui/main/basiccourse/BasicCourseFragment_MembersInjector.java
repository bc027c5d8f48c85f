/*
 * Fills BasicCourseFragment.presenter from a Provider.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicCourseFragment_MembersInjector implements MembersInjector<BasicCourseFragment> {

    private final Provider<BasicCoursePresenter> presenterProvider;

    /**
     * Construction is the same whether done through create or directly.
     */
    public BasicCourseFragment_MembersInjector(Provider<BasicCoursePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BasicCourseFragment> create(
            Provider<BasicCoursePresenter> presenterProvider) {
        return new BasicCourseFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BasicCourseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get(), so whether the fragment receives a new or a shared
        // presenter depends on the provider's scope. injectMembers rejects a null fragment, while
        // the static injectPresenter does the same assignment without that check.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(BasicCourseFragment instance,
            Provider<BasicCoursePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
