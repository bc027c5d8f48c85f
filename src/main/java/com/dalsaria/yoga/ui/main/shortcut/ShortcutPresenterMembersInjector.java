package com.dalsaria.yoga.ui.main.shortcut;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the EventReporter field through its own injector first, then repository.
 */
public final class ShortcutPresenterMembersInjector implements MembersInjector<ShortcutPresenterImpl> {
    /**
     * Despite its name, this supplies the ItemRemovalApi passed to injectEventStore.
     */
    private final Provider<ItemRemovalApi> schedulerProvider;
    private final Provider<ShortcutApi> repositoryProvider;

    public ShortcutPresenterMembersInjector(Provider<ItemRemovalApi> schedulerProvider, Provider<ShortcutApi> repositoryProvider) {
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ShortcutPresenterImpl> create(Provider<ItemRemovalApi> schedulerProvider, Provider<ShortcutApi> repositoryProvider) {
        return new ShortcutPresenterMembersInjector(schedulerProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(ShortcutPresenterImpl instance) {
        // A null instance fails immediately instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        EventReporterMembersInjector.injectEventStore(instance, schedulerProvider);
        instance.repository = repositoryProvider.get();
    }

    /**
     * Static form that sets only repository and leaves the base-class field untouched.
     */
    public static void injectRepository(ShortcutPresenterImpl instance, Provider<ShortcutApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
