/*
 * Injects a MainPresenter's dependencies into its fields. The ItemRemovalApi provider feeds the
 * field inherited from EventReporter, and the other three providers feed the presenter's own
 * repository fields. The injector instance fills all of them in one call, while each static method
 * sets a single presenter field.
 */
package com.dalsaria.yoga.ui.main;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * Serves the base class: it is passed to EventReporterMembersInjector and is never read into a
   * presenter field here.
   */
  private final Provider<ItemRemovalApi> baseProvider;

  private final Provider<MainTabApi> mainTabRepositoryProvider;

  private final Provider<UserApi> userRepositoryProvider;

  private final Provider<BootApi> bootInfoRepositoryProvider;

  public MainPresenter_MembersInjector(
      Provider<ItemRemovalApi> baseProvider,
      Provider<MainTabApi> mainTabRepositoryProvider,
      Provider<UserApi> userRepositoryProvider,
      Provider<BootApi> bootInfoRepositoryProvider) {
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert mainTabRepositoryProvider != null;
    this.mainTabRepositoryProvider = mainTabRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert bootInfoRepositoryProvider != null;
    this.bootInfoRepositoryProvider = bootInfoRepositoryProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<ItemRemovalApi> baseProvider,
      Provider<MainTabApi> mainTabRepositoryProvider,
      Provider<UserApi> userRepositoryProvider,
      Provider<BootApi> bootInfoRepositoryProvider) {
    return new MainPresenter_MembersInjector(
        baseProvider, mainTabRepositoryProvider, userRepositoryProvider, bootInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is filled before the subclass fields. Each provider is queried once per
    // injection, so a presenter injected twice may receive different repository instances if the
    // providers are unscoped.
    EventReporterMembersInjector.injectEventStore(instance, baseProvider);
    instance.mainTabRepository = mainTabRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.bootInfoRepository = bootInfoRepositoryProvider.get();
  }

  /**
   * Like the other static helpers, it skips the null check, so a null instance surfaces as a
   * NullPointerException on the field write.
   */
  public static void injectMainTabRepository(
      MainPresenter instance, Provider<MainTabApi> mainTabRepositoryProvider) {
    instance.mainTabRepository = mainTabRepositoryProvider.get();
  }

  public static void injectUserRepository(
      MainPresenter instance, Provider<UserApi> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectBootInfoRepository(
      MainPresenter instance, Provider<BootApi> bootInfoRepositoryProvider) {
    instance.bootInfoRepository = bootInfoRepositoryProvider.get();
  }
}
