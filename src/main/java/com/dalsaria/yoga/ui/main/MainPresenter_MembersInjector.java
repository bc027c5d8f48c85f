package com.dalsaria.yoga.ui.main;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills MainPresenter's three API fields plus the EventReporter field fed by baseProvider.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<ItemRemovalApi> baseProvider;

  private final Provider<MainTabApi> mainTabRepositoryProvider;

  private final Provider<UserApi> userCacheProvider;

  private final Provider<BootApi> dataManagerProvider;

  public MainPresenter_MembersInjector(
      Provider<ItemRemovalApi> baseProvider,
      Provider<MainTabApi> mainTabRepositoryProvider,
      Provider<UserApi> userCacheProvider,
      Provider<BootApi> dataManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert mainTabRepositoryProvider != null;
    this.mainTabRepositoryProvider = mainTabRepositoryProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<ItemRemovalApi> baseProvider,
      Provider<MainTabApi> mainTabRepositoryProvider,
      Provider<UserApi> userCacheProvider,
      Provider<BootApi> dataManagerProvider) {
    return new MainPresenter_MembersInjector(
        baseProvider, mainTabRepositoryProvider, userCacheProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is set first, then the subclass fields in declaration order. The
    // ItemRemovalApi provider itself is passed on, not a value.
    EventReporterMembersInjector.injectEventStore(instance, baseProvider);
    instance.mainTabRepository = mainTabRepositoryProvider.get();
    instance.userCache = userCacheProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Single-field setters for partial injection; none of them check the instance for null.
   */
  public static void injectMainTabRepository(
      MainPresenter instance, Provider<MainTabApi> mainTabRepositoryProvider) {
    instance.mainTabRepository = mainTabRepositoryProvider.get();
  }

  public static void injectUserCache(
      MainPresenter instance, Provider<UserApi> userCacheProvider) {
    instance.userCache = userCacheProvider.get();
  }

  public static void injectDataManager(
      MainPresenter instance, Provider<BootApi> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
