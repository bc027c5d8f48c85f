/*
 * Backs the user center dialog: it loads the locally stored user for the view and reads and writes
 * the chosen player type. The type is stored by enum ordinal in AppSettingsStore and also pushed
 * to PlayerHelper when saved.
 */
package com.dalsaria.yoga.ui.dialog;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.util.PlayerHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class UserCenterPresenter extends EventReporter implements PlayerSettingContract.PlayerSettingPresenter {
    /**
     * Weak so the dialog is not kept alive; read through get() in each callback.
     */
    private WeakReference<PlayerSettingContract.PlayerSettingView> view;

    @Inject
    AppSettingsStore playerRepository;
    @Inject
    AppSettingsStore localRepository;
    @Inject
    UserApi userRepository;

    @Inject
    public UserCenterPresenter(MvpView view) {
        this.view = new WeakReference<>((PlayerSettingContract.PlayerSettingView) view);
    }

    @Override
    public void loadPlayerType() {
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        showUser((User) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        UserCenterPresenter.this.addDisposable(disposable);
                    }

                    public void showUser(User user) {
                        view.get().showUser(user);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void savePlayerType(PlayerType playerType) {
        // The type is saved by ordinal, so reordering the PlayerType constants would change what
        // stored values mean.
        playerRepository.savePlayerType(playerType.ordinal());
        // After saving, the type is handed to PlayerHelper and the player is configured for it.
        PlayerHelper.setPlayerType(playerType);
        PlayerHelper.configurePlayer(playerType);
    }

    @Override
    public PlayerType getPlayerType() {
        // Maps the stored ordinal back through PlayerHelper.fromOrdinal.
        return PlayerHelper.fromOrdinal(playerRepository.getPlayerType());
    }
}
