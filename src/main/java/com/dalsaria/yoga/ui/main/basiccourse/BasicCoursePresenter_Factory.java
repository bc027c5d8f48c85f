/*
 * Builds a BasicCoursePresenter on each get(). It constructs one with the view from viewProvider,
 * then runs presenterInjector to fill the injected fields before returning it. Nothing is cached,
 * so every get() yields a new presenter.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class BasicCoursePresenter_Factory implements Factory {

    private final MembersInjector<BasicCoursePresenter> presenterInjector;

    private final Provider<MvpView> viewProvider;

    public BasicCoursePresenter_Factory(MembersInjector<BasicCoursePresenter> presenterInjector,
            Provider<MvpView> viewProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BasicCoursePresenter createPresenter() {
        // The view is passed to the constructor, and the repositories are set by the members
        // injector only afterwards.
        return MembersInjectors.injectMembers(presenterInjector, new BasicCoursePresenter(viewProvider.get()));
    }

    public static Factory<BasicCoursePresenter> create(
            MembersInjector<BasicCoursePresenter> presenterInjector,
            Provider<MvpView> viewProvider) {
        return new BasicCoursePresenter_Factory(presenterInjector, viewProvider);
    }

	@Override
	public Object get() {
		return this.createPresenter();
	}
}
