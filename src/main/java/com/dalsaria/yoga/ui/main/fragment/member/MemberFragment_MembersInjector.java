/*
 * Dagger-style member injector that writes a BuyPresenter from its provider into MemberFragment's
 * package-visible presenter field.
 */
package com.dalsaria.yoga.ui.main.fragment.member;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.member.BuyPresenter;

import javax.inject.Provider;

/**
 * Sets the presenter of a MemberFragment.
 */
public final class MemberFragment_MembersInjector implements MembersInjector<MemberFragment> {
    private final Provider<BuyPresenter> presenterProvider;

    public MemberFragment_MembersInjector(Provider<BuyPresenter> presenterProvider) {
        // No null check here; a null provider fails only in injectMembers.
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MemberFragment> create(Provider<BuyPresenter> presenterProvider) {
        return new MemberFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MemberFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get() is made on every injection; whether it is the same instance depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }
}
