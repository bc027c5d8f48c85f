package com.dalsaria.yoga.ui.member;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BuyPresenter's injected fields in a fixed order: first the event store through the shared
 * base injector, then the order repository, then the user repository.
 */
public final class BuyMemberPresenterInjector implements MembersInjector<BuyPresenter> {
  private final Provider<ItemRemovalApi> modelProvider;

  private final Provider<OrderApi> configProvider;

  private final Provider<UserApi> dataProvider;

  public BuyMemberPresenterInjector(
      Provider<ItemRemovalApi> modelProvider,
      Provider<OrderApi> configProvider,
      Provider<UserApi> dataProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<BuyPresenter> create(
      Provider<ItemRemovalApi> modelProvider,
      Provider<OrderApi> configProvider,
      Provider<UserApi> dataProvider) {
    return new BuyMemberPresenterInjector(modelProvider, configProvider, dataProvider);
  }

  @Override
  public void injectMembers(BuyPresenter instance) {
    // A null instance is rejected before any provider is queried, so no dependency gets created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    EventReporterMembersInjector.injectEventStore(instance, modelProvider);
    instance.orderRepository = configProvider.get();
    instance.userRepository = dataProvider.get();
  }

  /**
   * These static helpers each set one field, for callers that inject a single dependency outside
   * injectMembers.
   */
  public static void injectConfig(BuyPresenter instance, Provider<OrderApi> configProvider) {
    instance.orderRepository = configProvider.get();
  }

  public static void injectData(BuyPresenter instance, Provider<UserApi> dataProvider) {
    instance.userRepository = dataProvider.get();
  }
}
