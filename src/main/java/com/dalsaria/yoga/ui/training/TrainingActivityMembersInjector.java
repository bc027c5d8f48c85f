package com.dalsaria.yoga.ui.training;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TrainingPresenter.trainingRepository to a TrainingPresenter2 from the provider. get() is
 * called once per injection, and a null instance throws NullPointerException.
 */
public final class TrainingActivityMembersInjector
        implements MembersInjector<TrainingPresenter> {
  private final Provider<TrainingPresenter2> presenterProvider;

  public TrainingActivityMembersInjector(Provider<TrainingPresenter2> presenterProvider) {
    // The assert only runs when assertions are enabled. Without them a null provider is kept and
    // fails later, when get() is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TrainingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trainingRepository = presenterProvider.get();
  }

  public static MembersInjector<TrainingPresenter> create(
      Provider<TrainingPresenter2> presenterProvider) {
    return new TrainingActivityMembersInjector(presenterProvider);
  }

  /**
   * Unlike injectMembers, this skips the null check on the instance.
   */
  public static void injectPresenter(
      TrainingPresenter instance, Provider<TrainingPresenter2> presenterProvider) {
    instance.trainingRepository = presenterProvider.get();
  }
}
