/*
 * Fills MorePresenter's injected fields from providers. injectMembers sets the inherited event
 * store through EventReporterMembersInjector and then the user and order repositories, calling
 * each provider's get once per injection. The static helpers set a single field when only that one
 * is needed.
 */
package com.dalsaria.yoga.ui.more;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorePresenterMembersInjector implements MembersInjector<MorePresenter> {
  private final Provider<ItemRemovalApi> eventStoreProvider;
  private final Provider<UserApi> userProvider;
  private final Provider<OrderApi> planProvider;

  public MorePresenterMembersInjector(
	  Provider<ItemRemovalApi> eventStoreProvider, Provider<UserApi> userProvider, Provider<OrderApi> planProvider) {
	assert eventStoreProvider != null;
	this.eventStoreProvider = eventStoreProvider;
	assert userProvider != null;
	this.userProvider = userProvider;
	assert planProvider != null;
	this.planProvider = planProvider;
  }

  public static MembersInjector<MorePresenter> create(
	  Provider<ItemRemovalApi> eventStoreProvider, Provider<UserApi> userProvider, Provider<OrderApi> planProvider) {
	return new MorePresenterMembersInjector(eventStoreProvider, userProvider, planProvider);
  }

  @Override
  public void injectMembers(MorePresenter instance) {
	// A null target fails with NullPointerException before any provider is queried.
	if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
	}
	// The inherited EventReporter field is set by the superclass injector before this class's own
	// fields.
	EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
	instance.userRepository = userProvider.get();
	instance.planRepository = planProvider.get();
  }

  /**
   * Each call asks the provider again, so an unscoped provider may hand over a new instance every
   * time.
   */
  public static void injectUserRepository(MorePresenter instance, Provider<UserApi> userProvider) {
	instance.userRepository = userProvider.get();
  }

  public static void injectPlanRepository(MorePresenter instance, Provider<OrderApi> planProvider) {
	instance.planRepository = planProvider.get();
  }
}
