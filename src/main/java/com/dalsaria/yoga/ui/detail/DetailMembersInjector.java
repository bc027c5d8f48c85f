/*
 * Fills the injectable fields of a DetailPresenter from three providers. The item-removal provider
 * is handed to EventReporterMembersInjector, which sets the field inherited from the base
 * reporter. The training and user providers are each read once and assigned straight to the
 * presenter's courseRepository and userRepository fields. The static helpers each set one of those
 * two fields, for callers that inject a single dependency.
 */
package com.dalsaria.yoga.ui.detail;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class DetailMembersInjector implements MembersInjector<DetailPresenter> {
  private final Provider<ItemRemovalApi> eventStoreProvider;
  private final Provider<TrainingApi> courseRepositoryProvider;
  private final Provider<UserApi> userRepositoryProvider;

  public DetailMembersInjector(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<TrainingApi> courseRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled at
    // launch.
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert courseRepositoryProvider != null;
    this.courseRepositoryProvider = courseRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DetailPresenter> create(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<TrainingApi> courseRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    return new DetailMembersInjector(eventStoreProvider, courseRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailPresenter instance) {
    // A null presenter is rejected before any provider is read, so a failed call leaves no
    // provider touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set first, then this class's own fields. Each get() runs once per
    // injection, so whether presenters share a repository depends on how the provider is scoped.
    EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
    instance.courseRepository = courseRepositoryProvider.get();
    instance.userRepository= userRepositoryProvider.get();
  }

  public static void injectCourseRepository(DetailPresenter instance, Provider<TrainingApi> courseRepositoryProvider) {
    instance.courseRepository = courseRepositoryProvider.get();
  }

  public static void injectUserRepository(DetailPresenter instance, Provider<UserApi> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
