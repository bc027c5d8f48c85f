/*
 * Dagger member injection for TrainingPresenter2: it fills the inherited event-store field and the
 * presenter's own playerConfig and trainingRepository fields from three providers. injectMembers
 * sets all three in one pass. The static create builds the injector, and the two static inject
 * methods set a single field each without the null check. Each injection calls get() once per
 * provider, so the providers' scoping decides whether instances are shared.
 */
package com.dalsaria.yoga.ui.training;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class TrainingPresenterMembersInjector
    implements MembersInjector<TrainingPresenter2> {

  /**
   * This provider is not stored into a field of the presenter class itself. It feeds the
   * EventReporter base class through its own injector.
   */
  private final Provider<ItemRemovalApi> eventStoreProvider;
  private final Provider<AppSettingsStore> playerConfigProvider;
  private final Provider<TrainingApi> trainingRepositoryProvider;

  public TrainingPresenterMembersInjector(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<AppSettingsStore> playerConfigProvider,
      Provider<TrainingApi> trainingRepositoryProvider) {
    // As with each assert here, this is checked only when assertions are enabled.
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert playerConfigProvider != null;
    this.playerConfigProvider = playerConfigProvider;
    assert trainingRepositoryProvider != null;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
  }

  @Override
  public void injectMembers(TrainingPresenter2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is set first, then the subclass fields, so the presenter is fully wired
    // once this returns.
    EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
    instance.playerConfig = playerConfigProvider.get();
    instance.trainingRepository = trainingRepositoryProvider.get();
  }

  public static MembersInjector<TrainingPresenter2> create(
      Provider<ItemRemovalApi> eventStoreProvider,
      Provider<AppSettingsStore> playerConfigProvider,
      Provider<TrainingApi> trainingRepositoryProvider) {
    return new TrainingPresenterMembersInjector(
        eventStoreProvider, playerConfigProvider, trainingRepositoryProvider);
  }

  /**
   * Sets just one field, for callers that inject fields individually. A null instance fails on the
   * field write.
   */
  public static void injectPlayerConfig(
      TrainingPresenter2 instance, Provider<AppSettingsStore> playerConfigProvider) {
    instance.playerConfig = playerConfigProvider.get();
  }

  public static void injectTrainingRepository(
      TrainingPresenter2 instance, Provider<TrainingApi> trainingRepositoryProvider) {
    instance.trainingRepository = trainingRepositoryProvider.get();
  }
}
