/*
 * Implements AppComponent by holding one Provider per API, and each method returns that provider's
 * get(). Builder requires a BaseComponent and takes an optional ServiceModule, which build
 * replaces with a new instance when unset. initialize wraps nine ServiceModule factories in
 * DoubleCheck, so each of those APIs is created on first request and then reused for the life of
 * this component. AppSettingsStore instead comes from BaseComponent.provideSettings on every call,
 * through ServiceProvider. Field names do not match the API types they hold, so go by the generic
 * type.
 */
package com.dalsaria.yoga.di.appcomponent;

import com.dalsaria.yoga.di.base.BaseComponent;
import com.dalsaria.yoga.di.module.BootApiFactory;
import com.dalsaria.yoga.di.module.ItemRemovalApiFactory;
import com.dalsaria.yoga.di.module.MainTabApiFactory;
import com.dalsaria.yoga.di.module.OrderApiFactory;
import com.dalsaria.yoga.di.module.SeriesApiFactory;
import com.dalsaria.yoga.di.module.ServiceModule;
import com.dalsaria.yoga.di.module.ShortcutApiFactory;
import com.dalsaria.yoga.di.module.ThoughtApiFactory;
import com.dalsaria.yoga.di.module.TrainingApiFactory;
import com.dalsaria.yoga.di.module.UserApiFactory;
import com.dalsaria.yoga.provider.api.AppSettingsStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * The only provider field not wrapped in DoubleCheck.
   */
  private Provider<com.dalsaria.yoga.provider.api.AppSettingsStore> eventProvider;

  private Provider<com.dalsaria.yoga.provider.api.MainTabApi> repositoryProvider;

  private Provider<com.dalsaria.yoga.provider.api.UserApi> userProvider;

  private Provider<com.dalsaria.yoga.provider.api.BootApi> settingsProvider;

  private Provider<com.dalsaria.yoga.provider.api.SeriesApi> cacheProvider;

  /**
   * Holds the TrainingApi provider and backs provideTraining.
   */
  private Provider<com.dalsaria.yoga.provider.api.TrainingApi> networkProvider;

  /**
   * Holds the ThoughtApi provider and backs provideDetail.
   */
  private Provider<com.dalsaria.yoga.provider.api.ThoughtApi> trainingProvider;

  /**
   * Holds the ItemRemovalApi provider and backs provideMedia.
   */
  private Provider<com.dalsaria.yoga.provider.api.ItemRemovalApi> detailProvider;

  /**
   * Holds the OrderApi provider and backs providePlayer.
   */
  private Provider<com.dalsaria.yoga.provider.api.OrderApi> mediaProvider;

  /**
   * Holds the ShortcutApi provider and backs provideNetwork.
   */
  private Provider<com.dalsaria.yoga.provider.api.ShortcutApi> playerProvider;

  /**
   * Private, so instances come only from Builder.build once BaseComponent is known to be set.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not cached here, so whether the same AppSettingsStore instance comes back depends on what
    // BaseComponent returns.
    this.eventProvider = new ServiceProvider(builder.appComponent);

    // DoubleCheck makes the first get build the instance under a lock and every later get return
    // that same instance.
    this.repositoryProvider =
        DoubleCheck.provider(MainTabApiFactory.create(builder.serviceModule));

    this.userProvider = DoubleCheck.provider(UserApiFactory.create(builder.serviceModule));

    this.settingsProvider = DoubleCheck.provider(BootApiFactory.create(builder.serviceModule));

    this.cacheProvider = DoubleCheck.provider(SeriesApiFactory.create(builder.serviceModule));

    this.networkProvider =
        DoubleCheck.provider(TrainingApiFactory.create(builder.serviceModule));

    this.trainingProvider =
        DoubleCheck.provider(ThoughtApiFactory.create(builder.serviceModule));

    this.detailProvider =
        DoubleCheck.provider(ItemRemovalApiFactory.create(builder.serviceModule));

    this.mediaProvider = DoubleCheck.provider(OrderApiFactory.create(builder.serviceModule));

    this.playerProvider =
        DoubleCheck.provider(ShortcutApiFactory.create(builder.serviceModule));
  }

  @Override
  public com.dalsaria.yoga.provider.api.AppSettingsStore provideEvent() {
    return eventProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.MainTabApi provideRepository() {
    return repositoryProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.UserApi provideUser() {
    return userProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.BootApi provideSettings() {
    return settingsProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.SeriesApi provideCache() {
    return cacheProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.TrainingApi provideTraining() {
    return networkProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.ThoughtApi provideDetail() {
    return trainingProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.ItemRemovalApi provideMedia() {
    return detailProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.OrderApi providePlayer() {
    return mediaProvider.get();
  }

  @Override
  public com.dalsaria.yoga.provider.api.ShortcutApi provideNetwork() {
    return playerProvider.get();
  }

  /**
   * Wraps BaseComponent.provideSettings; the field named appComponent holds the BaseComponent.
   */
  private static class ServiceProvider implements Provider<AppSettingsStore> {
    private final BaseComponent appComponent;

    ServiceProvider(BaseComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSettingsStore get() {
      return provide();
    }

    /**
     * Checked on every call because nothing caches the value, and a null result throws
     * NullPointerException carrying the message.
     */
    public AppSettingsStore provide() {
      return Preconditions.checkNotNull(
          appComponent.provideSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private BaseComponent appComponent;

    private Builder() {}

    public AppComponent build() {
      // The default is written into the builder, so later builds from the same Builder reuse this
      // ServiceModule instance, although each component gets its own DoubleCheck caches.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // BaseComponent has no default, and because it is checked after the module default is
      // applied, a failed build still leaves serviceModule assigned.
      if (appComponent == null) {
        throw new IllegalStateException(
            BaseComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    @Deprecated
    public Builder setAppModule(AppModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Must be called before build to replace the default module; passing null throws at once.
     */
    public Builder setServiceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Supplies the BaseComponent that ServiceProvider reads from.
     */
    public Builder setAppContext(BaseComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
