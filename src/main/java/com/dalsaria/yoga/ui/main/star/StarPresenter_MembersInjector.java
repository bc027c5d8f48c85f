/*
 * Dagger members injector that sets StarPresenter's injected dependencies. injectMembers first
 * passes baseProvider to EventReporterMembersInjector.injectEventStore for the inherited part,
 * then assigns the series and user APIs, calling each provider's get() once per injection. A null
 * presenter is rejected with a NullPointerException. The two static inject methods each set one
 * field and skip that null check.
 */
package com.dalsaria.yoga.ui.main.star;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class StarPresenter_MembersInjector implements MembersInjector<StarPresenter> {
  /**
   * Provider whose ItemRemovalApi goes to the EventReporter base class through injectEventStore,
   * not to a field of this presenter.
   */
  private final Provider<ItemRemovalApi> baseProvider;
  private final Provider<SeriesApi> planRepositoryProvider;
  private final Provider<UserApi> userRepositoryProvider;

  public StarPresenter_MembersInjector(
      Provider<ItemRemovalApi> baseProvider,
      Provider<SeriesApi> planRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    // These non-null checks are assert statements, so they run only when the JVM has assertions
    // enabled.
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert planRepositoryProvider != null;
    this.planRepositoryProvider = planRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<StarPresenter> create(
      Provider<ItemRemovalApi> baseProvider,
      Provider<SeriesApi> planRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    return new StarPresenter_MembersInjector(
        baseProvider, planRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(StarPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    EventReporterMembersInjector.injectEventStore(instance, baseProvider);
    instance.planRepository = planRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPlanRepository(
      StarPresenter instance, Provider<SeriesApi> planRepositoryProvider) {
    instance.planRepository = planRepositoryProvider.get();
  }

  public static void injectUserRepository(
      StarPresenter instance, Provider<UserApi> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
