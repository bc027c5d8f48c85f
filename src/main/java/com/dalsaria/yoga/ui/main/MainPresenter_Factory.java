/*
 * Builds a MainPresenter for Dagger: every get() call creates a new presenter from the current
 * view, then runs member injection on it and returns it.
 */
package com.dalsaria.yoga.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<MvpView> viewProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainPresenter get() {
    // The constructor runs before any field is injected, so the repositories are still null while
    // the presenter is being constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new MainPresenter(viewProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new MainPresenter_Factory(membersInjector, viewProvider);
  }
}
