/*
 * Dagger members injector that fills TrainingDetailActivity's two @Inject presenter fields from
 * providers. injectMembers draws one instance from each provider per call, while the two static
 * helpers each set a single field from the given provider.
 */
package com.dalsaria.yoga.ui.detail.mode;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.detail.DetailPresenter;
import com.dalsaria.yoga.ui.member.BuyPresenter;

import javax.inject.Provider;

public final class TrainingDetailActivityMembersInjector implements MembersInjector<TrainingDetailActivity> {
	private final Provider<DetailPresenter> presenterProvider;
	private final Provider<BuyPresenter> commonPresenterProvider;

	public TrainingDetailActivityMembersInjector(
			Provider<DetailPresenter> presenterProvider, Provider<BuyPresenter> commonPresenterProvider) {
		// These checks run only when assertions are enabled. Otherwise a null provider surfaces as
		// an exception on its first get.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert commonPresenterProvider != null;
		this.commonPresenterProvider = commonPresenterProvider;
	}

	@Override
	public void injectMembers(TrainingDetailActivity instance) {
		// A null target fails at once with an explicit message instead of at the field assignment.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// onCreate calls attachView on both presenters right after injection, so both fields must
		// be set here.
		instance.presenter = presenterProvider.get();
		instance.commonPresenter = commonPresenterProvider.get();
	}

	public static MembersInjector<TrainingDetailActivity> create(
			Provider<DetailPresenter> presenterProvider, Provider<BuyPresenter> commonPresenterProvider) {
		return new TrainingDetailActivityMembersInjector(presenterProvider, commonPresenterProvider);
	}

	public static void injectPresenter(TrainingDetailActivity instance, Provider<DetailPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}

	public static void injectCommonPresenter(TrainingDetailActivity instance, Provider<BuyPresenter> commonPresenterProvider) {
		instance.commonPresenter = commonPresenterProvider.get();
	}
}
