package com.dalsaria.yoga.ui.main.basiccourse;

import a.a.e;
import a.a.j;
import a.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

/**
 * Builds a presenter for the bound view, then runs member injection on it before handing it out.
 */
public final class BasicCoursePresenter_Factory implements e {

    private final g<BasicCoursePresenter> presenterInjector;

    private final Provider<MvpView> viewProvider;

    public BasicCoursePresenter_Factory(g<BasicCoursePresenter> presenterInjector,
            Provider<MvpView> viewProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BasicCoursePresenter createPresenter() {
        // The repositories are set by presenterInjector, not the constructor, so they are still
        // null inside the constructor.
        return j.a(presenterInjector, new BasicCoursePresenter(viewProvider.b()));
    }

    public static e<BasicCoursePresenter> create(
            g<BasicCoursePresenter> presenterInjector,
            Provider<MvpView> viewProvider) {
        return new BasicCoursePresenter_Factory(presenterInjector, viewProvider);
    }

	/**
	 * Builds a new presenter on every call.
	 */
	@Override
	public Object b() {
		return this.createPresenter();
	}
}
