/*
 * Dagger factory that builds a new TrainingPresenter2 on every get(). It first constructs the
 * presenter with the view from viewProvider, then passes it through membersInjector so its
 * field-injected dependencies are set before it is returned.
 */
package com.dalsaria.yoga.ui.training;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class TrainingPresenterFactory2 implements Factory<TrainingPresenter2> {
  private final MembersInjector<TrainingPresenter2> membersInjector;

  private final Provider<MvpView> viewProvider;

  public TrainingPresenterFactory2(
      MembersInjector<TrainingPresenter2> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public TrainingPresenter2 get() {
    return createPresenter();
  }

  public static Factory<TrainingPresenter2> create(
      MembersInjector<TrainingPresenter2> membersInjector, Provider<MvpView> viewProvider) {
    return new TrainingPresenterFactory2(membersInjector, viewProvider);
  }

  /**
   * Construction must come first because injection writes fields on an existing object. The result
   * of injectMembers is returned, so callers only ever see a fully injected presenter.
   */
  public TrainingPresenter2 createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new TrainingPresenter2(viewProvider.get()));
  }
}
