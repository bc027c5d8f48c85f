/*
 * Dagger members injector that fills EventReporter.eventStore from a Provider of ItemRemovalApi.
 * The instance method rejects a null target with NullPointerException, while the static
 * injectEventStore sets the field with no null check.
 */
package com.dalsaria.yoga.ui.base.mvp;

import javax.inject.Provider;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;

import dagger.MembersInjector;

public final class EventReporterMembersInjector implements MembersInjector<EventReporter> {
    private final Provider<ItemRemovalApi> eventStoreProvider;

    public EventReporterMembersInjector(Provider<ItemRemovalApi>
                                                eventStoreProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider fails later, in
        // get().
        assert eventStoreProvider != null;
        this.eventStoreProvider = eventStoreProvider;
    }

    public static MembersInjector<EventReporter> create(Provider<ItemRemovalApi>
                                                                eventStoreProvider) {
        return new EventReporterMembersInjector(eventStoreProvider);
    }

    @Override
    public void injectMembers(EventReporter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so each instance receives what the provider returns at
        // that moment.
        instance.eventStore = eventStoreProvider.get();
    }

    public static void injectEventStore(EventReporter instance,
                                        Provider<ItemRemovalApi>
                                                eventStoreProvider) {
        instance.eventStore = eventStoreProvider.get();
    }
}
