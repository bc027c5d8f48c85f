/*
 * Dagger member injection for TrainingActivity: it writes a presenter obtained from a Provider
 * into the activity's presenter field. The create factory wraps a provider in this injector, while
 * injectPresenter performs the same field write directly without the null check on the activity.
 */
package com.dalsaria.yoga.ui.training;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TrainingActivity.presenter to a TrainingPresenter2 from the provider. get() is called once
 * per injection, and a null instance throws NullPointerException.
 */
public final class TrainingActivityMembersInjector
        implements MembersInjector<TrainingActivity> {
  private final Provider<TrainingPresenter2> presenterProvider;

  public TrainingActivityMembersInjector(Provider<TrainingPresenter2> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TrainingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TrainingActivity> create(
      Provider<TrainingPresenter2> presenterProvider) {
    return new TrainingActivityMembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      TrainingActivity instance, Provider<TrainingPresenter2> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
