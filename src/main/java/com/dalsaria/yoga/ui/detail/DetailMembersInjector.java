package com.dalsaria.yoga.ui.detail;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the repository fields of DetailPresenter from three providers; each provider's get() is
 * called once per injection.
 */
public final class DetailMembersInjector implements MembersInjector<DetailPresenter> {
  private final Provider<ItemRemovalApi> courseProvider;
  private final Provider<TrainingApi> dataProvider;
  private final Provider<UserApi> starProvider;

  public DetailMembersInjector(
      Provider<ItemRemovalApi> courseProvider,
      Provider<TrainingApi> dataProvider,
      Provider<UserApi> starProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert courseProvider != null;
    this.courseProvider = courseProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert starProvider != null;
    this.starProvider = starProvider;
  }

  public static MembersInjector<DetailPresenter> create(
      Provider<ItemRemovalApi> courseProvider,
      Provider<TrainingApi> dataProvider,
      Provider<UserApi> starProvider) {
    return new DetailMembersInjector(courseProvider, dataProvider, starProvider);
  }

  @Override
  public void injectMembers(DetailPresenter instance) {
    // A null target is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Event-store fields are injected first, then the two repositories. The static helpers below
    // set the same fields one at a time.
    EventReporterMembersInjector.injectEventStore(instance, courseProvider);
    instance.courseRepository = dataProvider.get();
    instance.userRepository= starProvider.get();
  }

  public static void injectDataProvider(DetailPresenter instance, Provider<TrainingApi> dataProvider) {
    instance.courseRepository = dataProvider.get();
  }

  public static void injectStarProvider(DetailPresenter instance, Provider<UserApi> starProvider) {
    instance.userRepository = starProvider.get();
  }
}
