/*
 * Builds MorePresenter instances for Dagger. Both get and newPresenter construct a fresh presenter
 * on each call with the view from viewProvider, then let the members injector fill its injected
 * fields, so callers always receive a fully injected presenter.
 */
package com.dalsaria.yoga.ui.more;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MorePresenterFactory implements Factory {
  private final MembersInjector<MorePresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  @Override
  public Object get() {
	return newPresenter();
  }

  public MorePresenterFactory(MembersInjector<MorePresenter> membersInjector, Provider<MvpView> viewProvider) {
	// These checks run only when Java assertions are enabled.
	assert membersInjector != null;
	this.membersInjector = membersInjector;
	assert viewProvider != null;
	this.viewProvider = viewProvider;
  }

  public MorePresenter newPresenter() {
	return MembersInjectors.injectMembers(membersInjector, new MorePresenter(viewProvider.get()));
  }

  public static Factory<MorePresenter> create(MembersInjector<MorePresenter> membersInjector, Provider<MvpView> viewProvider) {
	return new MorePresenterFactory(membersInjector, viewProvider);
  }
}
