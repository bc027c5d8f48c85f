/*
 * Dagger factory for BuyPresenter: get() builds a presenter around the current MvpView from
 * viewProvider, then runs the members injector on it.
 */
package com.dalsaria.yoga.ui.member;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyMemberPresenterFactory implements Factory<BuyPresenter> {
  private final MembersInjector<BuyPresenter> membersInjector;

  private final Provider<MvpView> viewProvider;

  public BuyMemberPresenterFactory(
      MembersInjector<BuyPresenter> membersInjector, Provider<MvpView> viewProvider) {
    // These asserts check only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BuyPresenter get() {
    // The presenter is injected after it is built, so its constructor cannot use the injected
    // fields.
    return MembersInjectors.injectMembers(
        membersInjector, new BuyPresenter(viewProvider.get()));
  }

  public static Factory<BuyPresenter> create(
      MembersInjector<BuyPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new BuyMemberPresenterFactory(membersInjector, viewProvider);
  }
}
