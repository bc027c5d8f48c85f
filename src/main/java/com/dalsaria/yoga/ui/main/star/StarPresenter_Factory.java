package com.dalsaria.yoga.ui.main.star;

import a.a.e;
import a.a.j;
import a.g;

import com.dalsaria.mvparchitecture.viewer.MvpView;

import javax.inject.Provider;

/**
 * Builds a StarPresenter from the provided view, then runs the members injector on it before
 * returning it.
 */
public final class StarPresenter_Factory implements e<StarPresenter> {
  private final g<StarPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public StarPresenter_Factory(
      g<StarPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public StarPresenter get() {
    return j.a(membersInjector, new StarPresenter(viewProvider.get()));
  }

  public static e<StarPresenter> create(
      g<StarPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new StarPresenter_Factory(membersInjector, viewProvider);
  }
}
