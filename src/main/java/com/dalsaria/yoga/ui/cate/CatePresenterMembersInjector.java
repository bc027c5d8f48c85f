/*
 * Fills a CatePresenter's injected fields in two steps: first the inherited event store through
 * EventReporterMembersInjector, then the presenter's own userRepository. Each call draws one value
 * from each provider.
 */
package com.dalsaria.yoga.ui.cate;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the event store and the user repository of a CatePresenter.
 */
public final class CatePresenterMembersInjector implements MembersInjector<CatePresenter> {
    private final Provider<ItemRemovalApi> eventStoreProvider;
    private final Provider<UserApi> userProvider;

    public CatePresenterMembersInjector(Provider<ItemRemovalApi> eventStoreProvider, Provider<UserApi> userProvider) {
        this.eventStoreProvider = eventStoreProvider;
        this.userProvider = userProvider;
    }

    public static MembersInjector<CatePresenter> create(Provider<ItemRemovalApi> eventStoreProvider, Provider<UserApi> userProvider) {
        return new CatePresenterMembersInjector(eventStoreProvider, userProvider);
    }

    @Override
    public void injectMembers(CatePresenter instance) {
        // A null presenter throws NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited field is filled through EventReporter's own injector, since the field is
        // declared in that class, not here.
        EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
        instance.userRepository = userProvider.get();
    }
}
