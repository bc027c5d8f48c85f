/*
 * Dagger members injector for BuyMemberFragment that fills its presenter field from a provider.
 * injectMembers throws NullPointerException on a null instance. The static injectPresenter makes
 * the same assignment without that check. Each call takes a new value from provider.get().
 */
package com.dalsaria.yoga.ui.main.buymember;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.member.BuyPresenter;

import javax.inject.Provider;

public final class BuyMemberFragmentInjector implements MembersInjector<BuyMemberFragment> {
    private final Provider<BuyPresenter> presenterProvider;

    public BuyMemberFragmentInjector(Provider<BuyPresenter> presenterProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuyMemberFragment> create(Provider<BuyPresenter> presenterProvider) {
        return new BuyMemberFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BuyMemberFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets the field without the null check done in injectMembers().
     */
    public static void injectPresenter(BuyMemberFragment instance, Provider<BuyPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
