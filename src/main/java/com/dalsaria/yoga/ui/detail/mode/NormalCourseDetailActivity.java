/*
 * Shows a normal training plan's detail and decides, on each play request, whether to start
 * training or offer membership. It subscribes to three bus events: user, current user and refresh.
 * Each one reloads the course list through the presenter using the planId field. Results come back
 * through showTrainingDetail, which binds the texts, images, difficulty marks and preview video.
 * The plan counts as purchased for a member or when the plan is free, and orders created here are
 * posted back on the bus tagged with this class name.
 */
package com.dalsaria.yoga.ui.detail.mode;

import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.business.event.RefreshEvent;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.detail.DetailContract;
import com.dalsaria.yoga.ui.detail.item.DescriptionItem;
import com.dalsaria.yoga.ui.member.BuyCourseResultDialog;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.member.BuyMemberResultDialog;
import com.dalsaria.yoga.ui.training.TrainingActivity;
import com.dalsaria.yoga.util.ImageUtils;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.rapidrouter.core.annotations.RRParam;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The router opens this screen at this URI, passing plan_id and plan_type as ints.
 */
@RRUri(uri = "yoga://training.detail.normal",
        params = {
                @RRParam(name = "plan_id", type = int.class),
                @RRParam(name = "plan_type", type = int.class)
        }
)
public class NormalCourseDetailActivity extends TrainingDetailActivity implements DetailContract.View2 {

    @Override
    void onTabDownPressed() {

    }

    @Override
    void loadPlan(int planId) {
        planSubscription = EventBus.getInstance().register(UserHolder.class);
        planSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(planSubscription.new RequestSubscriber<UserHolder>() {

                    @Override
                    public void onNext(UserHolder o) {
                        handleUser(o);
                    }

                    public void handleUser(UserHolder user) {
                        currentUser = user.getUser();
                        // The event must carry a non-null user, because getToken is called on it
                        // without a check.
                        YogaApplication.instance.login(currentUser.getToken(), currentUser);
                        // The reload below runs after injection, so it uses whatever presenter the
                        // new component supplied.
                        NormalCourseDetailActivity.this.createComponent().inject(NormalCourseDetailActivity.this);
                        presenter.loadTrainingCourses(currentUser, NormalCourseDetailActivity.this.planId, 0);
                        // pendingAction 2 is consumed once. It is cleared before acting, so a
                        // later user event starts no second purchase, and super members get
                        // none at all.
                        if (pendingAction == 2) {
                            pendingAction = 0;
                            if (!currentUser.isSuperMember()) {
                                // Touch mode pays the super membership through WeChat. Otherwise an
                                // order for it is created.
                                if (backgroundImage.isInTouchMode()) {
                                    commonPresenter.payWithWechat(NormalCourseDetailActivity.this, "1");
                                } else {
                                    commonPresenter.createOrder("1");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    void loadCourseList(int planId) {
        courseSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        courseSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(courseSubscription.new RequestSubscriber<CurrentUserHolder>() {

                    @Override
                    public void onNext(CurrentUserHolder o) {
                        handleCurrentUser(o);
                    }

                    public void handleCurrentUser(CurrentUserHolder user) {
                        currentUser = user.getUser();
                        presenter.loadTrainingCourses(currentUser, NormalCourseDetailActivity.this.planId, 0);
                        if (isRefreshed()) {
                            setRefreshed(false);
                            // An order whose vid is "0" gets BuyCourseResultDialog. Any other
                            // order, including a null one, gets the membership result dialog, but
                            // only while the activity is resumed.
                            if (orderInfo != null && "0".equals(orderInfo.getVid())) {
                                BuyCourseResultDialog dialog = new BuyCourseResultDialog(NormalCourseDetailActivity.this, orderInfo);
                                dialog.show();
                            } else if (getResumed()) {
                                // The membership result dialog is built once and then reused, so
                                // it keeps the orderInfo it was first built with.
                                if (vipDialog == null) {
                                    vipDialog = new BuyMemberResultDialog(NormalCourseDetailActivity.this, true, orderInfo);
                                }
                                vipDialog.show();
                            }
                        }
                    }
                });
    }

    @Override
    void loadPlanInfo(int planId) {
        EventSubscription<RefreshEvent> refreshSubscription = EventBus.getInstance().register(RefreshEvent.class);
        memberSubscription = refreshSubscription;
        refreshSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(refreshSubscription.new RequestSubscriber<RefreshEvent>() {

                    @Override
                    public void onNext(RefreshEvent o) {
                        handleRefresh(o);
                    }

                    public void handleRefresh(RefreshEvent event) {
                        presenter.loadTrainingCourses(currentUser, NormalCourseDetailActivity.this.planId, 0);
                    }
                });
    }

    @Override
    void setStartText(CharSequence text) {
        startText.setText(text);
    }

    @Override
    void setPurchaseText(CharSequence text) {
        startButton.setText(text);
    }

    BuyMemberResultDialog vipDialog;
    boolean videoLoaded;

    @Override
    boolean isPurchased() {
        return (currentUser != null && currentUser.isMember())
                || (trainingInfo != null && "1".equals(trainingInfo.getFree()));

    }

    @Override
    void playTraining(boolean landscape) {
        if (currentUser == null || !currentUser.isLogin()) {
            showDefaultPayDialog();
        } else if (isPurchased()) {
            // selectedPosition must be a valid index into the course list, or get throws.
            TrainingActivity.start(this, planId, trainingInfo, trainingInfo.getCourseList().get(selectedPosition));
        } else {
            BuyMemberDialog buyMemberDialog = new BuyMemberDialog(this, NormalCourseDetailActivity.class.getSimpleName(), currentUser);
            buyMemberDialog.setOnShowListener(dialog -> {
                // paused is set even when the video is not playing. Only the two playing states
                // actually pause the player, and every other state is left as it is.
                paused = true;
                switch (videoView.getPlayerState()) {
                    case PLAYER_STATE_PLAYING_SHOW:
                    case PLAYER_STATE_PLAYING_CLEAR:
                        if (videoView != null) {
                            videoView.pause();
                        }
                        break;
                    default:
                        break;
                }
            });
            buyMemberDialog.setOnDismissListener(dialog -> {
                // On dismiss, only a player found in the paused state is resumed, whoever paused
                // it, and the start button is shown again.
                paused = false;
                if (videoView != null) {
                    if (videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        videoView.resume();
                        showVideoStartButton();
                    }
                }
            });

            buyMemberDialog.show();
        }
    }

    @Override
    void onVideoSelected() {
        if (currentUser == null || !currentUser.isLogin()) {
            showDefaultPayDialog();
        } else {
            startText.setVisibility(View.GONE);
            TrainingActivity.start(this, planId, trainingInfo,
                    trainingInfo.getCourseList().get(selectedPosition));
        }
    }


    @Override
    public void showTrainingDetail(TrainingDetailInfo info) {
        bindTrainingDetail(info);
    }

    @Override
    public void showUser2(User user) {
        this.currentUser = user;
        presenter.loadTrainingCourses(currentUser, planId, 0);
    }

    private void bindTrainingDetail(TrainingDetailInfo info) {
        setInfoVisibility(View.GONE, View.VISIBLE);
        trainingInfo = info;
        List<TrainingDetailInfo.Description> descList = info.getDescriptionList();
        List<DescriptionItem> items = new ArrayList<DescriptionItem>();
        for (TrainingDetailInfo.Description desc : descList) {
            items.add(new DescriptionItem(desc));
        }
        descContentAdapter.setDescriptions(items);
        descContentAdapter.notifyDataSetChanged();
        showVideoStartButton();
        showBottomButton("");
        ImageUtils.loadImage(info.getBgpic(), backgroundImage, R.color.defaultBg);
        // One random index from 0 to 5 serves as both the placeholder and the error image, so the
        // two always match.
        int resId = new Random().nextInt(6);
        Glide.with(this).load(info.getPlaypic()).placeholder(ResUtils.getDefaultImageRes(resId)).error(ResUtils.getDefaultImageRes(resId)).into(videoBackgroundImage);
        titleText.setText(info.getTitle());
        courseCountText.setText(String.format(getResources().getString(R.string.course_lesson), info.getNum()));
        // people must parse as an integer. A non-numeric value throws here, outside the try below.
        String people = NumberFormatter.formatCount(Integer.parseInt(info.getPeople()));
        coursePeopleText.setText(String.format(getResources().getString(R.string.course_practice_situation), people));
        // Level n reveals the first n of five marks: level 3 shows marks 1 to 3, any level above 5
        // shows all five, and a non-numeric level is caught and shows none.
        try {
            int level = Integer.parseInt(info.getLevel());
            for (int i = 0; level > i; i++) {
                if (i == 0) {
                    findViewById(R.id.view_detail_fir1).setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    findViewById(R.id.view_detail_fir2).setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    findViewById(R.id.view_detail_fir3).setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    findViewById(R.id.view_detail_fir4).setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    findViewById(R.id.view_detail_fir5).setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        videoUrl = info.getPlayurl();
        // the preview video is loaded only once
        if (!StringUtils.isEmpty(videoUrl) && !videoLoaded) {
            // post runs the reset and play later on the view's thread, and the null check covers
            // videoView being cleared before that happens.
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.reset();
                    videoView.play(videoUrl);
                }
            });
            // The flag is set right away rather than when play runs, so a second bind before the
            // posted task runs queues no second play.
            videoLoaded = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (videoView != null) {
                    if (videoView.isFullscreen()) {
                        videoView.setFullscreen(false);
                        startText.setVisibility(View.GONE);
                        return true;
                    }
                }
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showOrder(OrderNoInfo order) {
        // Tagging the order with this class name, the same tag playTraining gives BuyMemberDialog,
        // lets bus subscribers recognise orders that came from this screen.
        order.activityName = NormalCourseDetailActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(order, order.activityName));
    }
}
