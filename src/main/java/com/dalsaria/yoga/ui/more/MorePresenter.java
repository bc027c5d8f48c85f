/*
 * Answers the More view's two membership queries from UserApi: each load method reads one flag and
 * passes it straight to the view, which is held only weakly so the presenter does not keep it
 * alive.
 */
package com.dalsaria.yoga.ui.more;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MorePresenter extends EventReporter implements MoreContract.Presenter {

    @Inject
    UserApi userRepository;

    @Inject
    OrderApi planRepository;

    private WeakReference<MoreContract.MoreView> viewRef;

    @Inject
    MorePresenter(MvpView view) {
        // The injected MvpView must be a MoreContract.MoreView, or the cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((MoreContract.MoreView) view);
    }

    @Override
    public void loadSuperMember() {
        // The logged-in state is the value that reaches setSuperMember.
        viewRef.get().setSuperMember(userRepository.isUserLoggedIn());
    }

    @Override
    public void loadMember() {
        viewRef.get().setMember(userRepository.hasLocalUser());
    }
}
