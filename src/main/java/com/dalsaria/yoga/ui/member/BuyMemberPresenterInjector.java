/*
 * Dagger members injector for BuyPresenter. injectMembers sets the event store through
 * EventReporterMembersInjector and then fills orderRepository and userRepository from their
 * providers. The static inject methods set a single field each.
 */
package com.dalsaria.yoga.ui.member;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyMemberPresenterInjector implements MembersInjector<BuyPresenter> {
  private final Provider<ItemRemovalApi> eventStoreProvider;

  private final Provider<OrderApi> orderRepositoryProvider;

  private final Provider<UserApi> userRepositoryProvider;

  public BuyMemberPresenterInjector(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<OrderApi> orderRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<BuyPresenter> create(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<OrderApi> orderRepositoryProvider,
      Provider<UserApi> userRepositoryProvider) {
    return new BuyMemberPresenterInjector(eventStoreProvider, orderRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(BuyPresenter instance) {
    // A null presenter fails at once with an NPE instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event store is set first, through the shared helper, and then this class's own two
    // fields.
    EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
    // Each injection calls get() on the provider again, so whether presenters share an instance
    // depends on the provider's scope.
    instance.orderRepository = orderRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectOrderRepository(BuyPresenter instance, Provider<OrderApi> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectUserRepository(BuyPresenter instance, Provider<UserApi> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
