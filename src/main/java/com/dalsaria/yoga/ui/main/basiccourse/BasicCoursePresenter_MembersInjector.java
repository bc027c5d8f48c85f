/*
 * Fills a BasicCoursePresenter's dependencies from three Providers. The ItemRemovalApi provider
 * goes to the EventReporter base through EventReporterMembersInjector.injectEventStore, and the
 * SeriesApi and UserApi providers set planRepository and userRepository. injectMembers does all
 * three after rejecting a null instance.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class
BasicCoursePresenter_MembersInjector implements MembersInjector<BasicCoursePresenter> {

    /**
     * Passed on to injectEventStore as a Provider rather than resolved in this class.
     */
    private final Provider<ItemRemovalApi> baseDependencyProvider;

    private final Provider<SeriesApi> planRepositoryProvider;
    private final Provider<UserApi> userRepositoryProvider;

    public BasicCoursePresenter_MembersInjector(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<SeriesApi> planRepositoryProvider,
            Provider<UserApi> userRepositoryProvider) {
        // Java assert checks only run when assertions are enabled; otherwise a null provider is
        // accepted here and fails later at get().
        assert baseDependencyProvider != null;
        this.baseDependencyProvider = baseDependencyProvider;
        assert planRepositoryProvider != null;
        this.planRepositoryProvider = planRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<BasicCoursePresenter> create(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<SeriesApi> planRepositoryProvider,
            Provider<UserApi> userRepositoryProvider) {
        return new BasicCoursePresenter_MembersInjector(
                baseDependencyProvider, planRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(BasicCoursePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The base-class dependency is injected first, then this class's two repository fields.
        EventReporterMembersInjector.injectEventStore(
                instance, baseDependencyProvider);
        // Each injectMembers call takes new values from the providers, so re-injecting an instance
        // replaces the repositories it already holds.
        instance.planRepository = planRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    /**
     * Static single-field setters. Unlike injectMembers(), they skip the null check and the base-class
     * dependency.
     */
    public static void injectPlanRepository(
            BasicCoursePresenter instance, Provider<SeriesApi> planRepositoryProvider) {
        // Only planRepository is set; userRepository and the base dependency are left untouched.
        instance.planRepository = planRepositoryProvider.get();
    }

    public static void injectUserRepository(
            BasicCoursePresenter instance, Provider<UserApi> userRepositoryProvider) {
        // Only userRepository is set, mirroring injectPlanRepository.
        instance.userRepository = userRepositoryProvider.get();
    }
}
