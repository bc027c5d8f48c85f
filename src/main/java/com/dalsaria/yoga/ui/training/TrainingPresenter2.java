/*
 * Presenter for the training screen: it sends feedback and start-training calls through the
 * injected TrainingApi and reads and writes the chosen video player through AppSettingsStore and
 * PlayerHelper. Both network calls deliver results on the main scheduler and hand their Disposable
 * to the inherited addDisposable. On success they broadcast events on the shared EventBus so other
 * screens refresh. On API error they clear the loading state and show a toast. The injected fields
 * are written by TrainingPresenterMembersInjector after construction, so no method may run before
 * injection completes.
 */
package com.dalsaria.yoga.ui.training;

import io.reactivex.disposables.Disposable;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.bll.event.PlanRefreshEvent;
import com.dalsaria.yoga.provider.bll.event.TrainedEvent;
import com.dalsaria.yoga.provider.business.event.RefreshEvent;
import com.dalsaria.yoga.provider.logic.event.FlagHolder;
import com.dalsaria.yoga.provider.domain.event.TrainingStartEvent;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.TrainingApi;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.util.PlayerHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 进入训练，训练反馈。
 */
public class TrainingPresenter2 extends EventReporter
    implements TrainingContract.Presenter {

  /**
   * The view is held weakly so the presenter does not keep a closed screen alive. Every callback
   * therefore checks get() for null before touching it.
   */
  private WeakReference<TrainingContract.TrainingPlayerView> view;

  /**
   * Both fields stay null until the members injector runs.
   */
  @Inject TrainingApi trainingRepository;
  @Inject AppSettingsStore playerConfig;

  @Inject
  public TrainingPresenter2(MvpView view) {
    // The cast throws ClassCastException if the supplied MvpView is not a TrainingPlayerView, so
    // the binding must supply the training view.
    this.view = new WeakReference<>((TrainingContract.TrainingPlayerView) view);
  }



  /**
   * On success the user (FlagHolder), the course lists and the plan screens are refreshed, then the
   * loading indicator is hidden. An API error hides it and shows the error message as a toast.
   */
  @Override
  public void submitFeedback(TrainingFeedback result) {
    trainingRepository
        // 上传训练反馈
        .submitTrainingFeedback(result)
        .observeOn(RxTransformers.schedulerMain())
        .subscribe(
            new BaseSingleObserver<BaseHttpResponse>() {
              @Override
              public void onSuccessImpl(BaseHttpResponse baseHttpResponse) {
                onResponse(baseHttpResponse);
              }

              @Override
              public void onSubscribeImpl(Disposable d) {

                // The subscription is registered with the base class, which keeps it alongside the
                // presenter's other subscriptions.
                addDisposable(d);
              }

              public void onResponse(BaseHttpResponse response) {
                // Events are posted before the view is touched, so listeners refresh even when the
                // screen is already gone.
                EventBus.getInstance().post(new FlagHolder());
                EventBus.getInstance().post(new TrainedEvent());
                EventBus.getInstance().post(new RefreshEvent());
                EventBus.getInstance().post(new PlanRefreshEvent());
                // the screen may have been left and collected before the answer came
                if (view.get() != null) {
                  view.get().hideLoading();
                }
              }

              @Override
              public void onApiError(ApiException e) {
                if (view.get() != null) {
                  view.get().hideLoading();
                  view.get().showToast(e.getMessage());
                }
              }
            });
  }



  /**
   * Asks for the course's share URL. A successful answer only broadcasts FlagHolder and
   * TrainingStartEvent. The returned string and the loading indicator are left untouched on that
   * path.
   */
  @Override
  public void startTraining(String courseID) {
    trainingRepository
            .getTrainingShareUrl(courseID)
            .observeOn(RxTransformers.schedulerMain())
            .subscribe(
                    new BaseSingleObserver<String>() {
                      @Override
                      public void onSuccessImpl(String baseHttpResponse) {
                        postStartEvents(baseHttpResponse);
                      }

                      @Override
                      public void onSubscribeImpl(Disposable d) {

                        addDisposable(d);
                      }

                      public void postStartEvents(String response) {
                        EventBus.getInstance().post(new FlagHolder());
                        EventBus.getInstance().post(new TrainingStartEvent());

                      }

                      @Override
                      public void onApiError(ApiException e) {
                        if (view.get() != null) {
                          view.get().hideLoading();
                          view.get().showToast(e.getMessage());
                        }
                      }
                    });
  }

  @Override
  public void savePlayerType(PlayerType type) {
    // The type is persisted by ordinal, so reordering PlayerType would change what already-saved
    // values mean. For example, saving the value at ordinal 1 stores 1, and getPlayerType maps 1
    // back through fromOrdinal.
    playerConfig.savePlayerType(type.ordinal());
    PlayerHelper.setPlayerType(type);
    PlayerHelper.configurePlayer(type);
  }

  @Override
  public PlayerType getPlayerType() {
    // This reads back the ordinal saved by savePlayerType, so both sides must agree on the enum
    // order.
    return PlayerHelper.fromOrdinal(playerConfig.getPlayerType());
  }
}
