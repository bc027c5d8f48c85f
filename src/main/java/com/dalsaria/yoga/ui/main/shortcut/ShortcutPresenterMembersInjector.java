/*
 * A Dagger members injector for ShortcutPresenterImpl. It sets the event store on the
 * EventReporter base through EventReporterMembersInjector, then the repository field, each from
 * its own provider. ShortcutPresenterFactory takes a MembersInjector of this type and runs it
 * after the constructor.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class ShortcutPresenterMembersInjector implements MembersInjector<ShortcutPresenterImpl> {
    /**
     * This supplies an ItemRemovalApi, which is injected as the base class's event store.
     */
    private final Provider<ItemRemovalApi> eventStoreProvider;
    private final Provider<ShortcutApi> repositoryProvider;

    public ShortcutPresenterMembersInjector(Provider<ItemRemovalApi> eventStoreProvider, Provider<ShortcutApi> repositoryProvider) {
        // These asserts only check their values when assertions are enabled.
        assert eventStoreProvider != null;
        this.eventStoreProvider = eventStoreProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ShortcutPresenterImpl> create(Provider<ItemRemovalApi> eventStoreProvider, Provider<ShortcutApi> repositoryProvider) {
        return new ShortcutPresenterMembersInjector(eventStoreProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(ShortcutPresenterImpl instance) {
        // A null presenter is rejected with a NullPointerException, while the static
        // injectRepository below has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's member is set first, then this class's own repository field.
        EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
        instance.repository = repositoryProvider.get();
    }

    public static void injectRepository(ShortcutPresenterImpl instance, Provider<ShortcutApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
