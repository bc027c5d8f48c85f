/*
 * Shows a normal single course's detail page and decides whether the viewer may play it or must
 * first buy a membership. Three EventBus subscriptions, one for UserHolder and two for
 * CurrentUserHolder, ask the presenter to reload through loadSingleCourses whenever user state is
 * posted. The presenter answers through showSingleCourse or showUser2, and bindCourse copies the
 * course into the views and starts the preview video once. playTraining opens TrainingActivity for
 * members or free courses and otherwise shows a membership dialog that pauses and resumes the
 * preview, while pendingAction and the refreshed flag carry a purchase across a login or a
 * payment.
 */
package com.dalsaria.yoga.ui.detail.mode;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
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
import com.google.gson.Gson;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RRUri(uri = "yoga://training.single.normal", params = {@com.wangjie.rapidrouter.core.annotations.RRParam(name = "plan_id", type = int.class),
        @com.wangjie.rapidrouter.core.annotations.RRParam(name = "plan_type", type = int.class)})
public class SingleNormalCourseActivity extends TrainingDetailActivity implements DetailContract.View2 {
    // Membership result dialog, created on first need in loadCourseList and then reused, so
    // repeated refreshes show the same dialog instead of stacking new ones.
    BuyMemberResultDialog courseDialog;

    @Override
    void onTabDownPressed() {

    }

    // On each UserHolder event the user is logged into the application and the component injects
    // this activity before presenter is called, so the injection has to come first.
    @Override
    void loadPlan(int planType) {
        planSubscription = EventBus.getInstance().register(UserHolder.class);
        planSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(planSubscription.new RequestSubscriber<UserHolder>() {

                    @Override
                    public void onNext(UserHolder holder) {
                        handleUserResult(holder);
                    }

                    public void handleUserResult(UserHolder holder) {
                        currentUser = holder.getUser();
                        YogaApplication.instance.login(currentUser.getToken(), currentUser);
                        createComponent().inject(SingleNormalCourseActivity.this);
                        presenter.loadSingleCourses(currentUser, planId, planType);
                        // pendingAction 2 marks a membership purchase asked for before login; it
                        // is cleared first so a later event does not repeat it, and super members
                        // skip it. Touch mode pays through payWithWechat, otherwise createOrder
                        // makes an order, both with "1".
                        if (pendingAction == 2) {
                            pendingAction = 0;
                            if (!currentUser.isSuperMember()) {
                                if (backgroundImage.isInTouchMode()) {
                                    commonPresenter.payWithWechat(SingleNormalCourseActivity.this, "1");
                                } else {
                                    commonPresenter.createOrder("1");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    void loadCourseList(int planType) {
        courseSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        courseSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(courseSubscription.new RequestSubscriber<CurrentUserHolder>() {

                    @Override
                    public void onNext(CurrentUserHolder holder) {
                        handleStatusResult(holder);
                    }

                    public void handleStatusResult(CurrentUserHolder holder) {
                        currentUser = holder.getUser();
                        presenter.loadSingleCourses(currentUser, planId, planType);
                        // The refreshed flag is cleared before any dialog, so only the first event
                        // after a refresh reacts. A vid of "0" selects the course result dialog;
                        // any other order, even a null orderInfo, shows the membership result
                        // dialog, and only while the activity is resumed.
                        if (isRefreshed()) {
                            setRefreshed(false);
                            if (orderInfo != null && "0".equals(orderInfo.getVid())) {
                                new BuyCourseResultDialog(SingleNormalCourseActivity.this, orderInfo).show();
                            } else if (getResumed()) {
                                if (courseDialog == null) {
                                    courseDialog = new BuyMemberResultDialog(SingleNormalCourseActivity.this, true, orderInfo);
                                }
                                courseDialog.show();
                            }
                        }
                    }
                });
    }

    // A second CurrentUserHolder subscription, kept in memberSubscription. Its handler ignores the
    // holder and reloads with whatever currentUser holds at that moment.
    @Override
    void loadPlanInfo(int planType) {
        EventSubscription<CurrentUserHolder> refreshSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        memberSubscription = refreshSubscription;
        refreshSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(refreshSubscription.new RequestSubscriber<CurrentUserHolder>() {

                    @Override
                    public void onNext(CurrentUserHolder holder) {
                        handlePlanResult(holder);
                    }

                    public void handlePlanResult(CurrentUserHolder holder) {
                        presenter.loadSingleCourses(currentUser, planId, planType);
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

    // && binds before ||, so a member or a course whose free flag is "1" counts as purchased; with
    // currentUser null and free "1" the result is true.
    @Override
    boolean isPurchased() {
        return currentUser != null && currentUser.isMember() || trainingInfo != null && "1".equals(trainingInfo.getFree());
    }

    // Only a logged-in user gets past the first check; others see the default pay dialog. With
    // autoPlay, as from onVideoSelected, a purchased course starts the inline play task unless the
    // video is fullscreen; otherwise TrainingActivity opens.
    @Override
    void playTraining(boolean autoPlay) {
        if (currentUser != null && currentUser.isLogin()) {
            if (isPurchased()) {
                if (autoPlay) {
                    if (videoView != null && !videoView.isFullscreen()) {
                        startPlayCourseTask();
                    }
                } else {
                    // Builds one Course from the course itself: its id is planId, day and week are
                    // "0", and playurl is coverUrl, which bindCourse took from getVideourl. The
                    // title moves into the course and trainingInfo's title is cleared, so
                    // trainingInfo must be non-null here.
                    TrainingDetailInfo.Course course = new TrainingDetailInfo.Course();
                    if (!TextUtils.isEmpty(coverUrl)) {
                        course.setPlayurl(coverUrl);
                    }
                    course.setCourseid(String.valueOf(planId));
                    course.setTitle(trainingInfo.getTitle());
                    trainingInfo.setTitle("");
                    course.setCoverpic(trainingInfo.getVideocoverpic());
                    course.setDuration(trainingInfo.getDuration());
                    course.setLasttime(trainingInfo.getLasttime());
                    course.setDay("0");
                    course.setWeek("0");
                    TrainingActivity.start(this, planId, trainingInfo, course);
                }
            } else {
                // The dialog pauses the preview only if it was playing and on dismiss resumes only
                // from the paused state, so a stopped preview stays stopped; dialogShowing tracks
                // whether it is open.
                BuyMemberDialog buyMemberDialog = new BuyMemberDialog(this, SingleNormalCourseActivity.class.getSimpleName(), currentUser);
                buyMemberDialog.setOnShowListener(dialog -> {
                    dialogShowing = true;
                    switch (videoView.getPlayerState()) {
                        case PLAYER_STATE_PLAYING_SHOW:
                        case PLAYER_STATE_PLAYING_CLEAR:
                            if (videoView != null) {
                                videoView.pause();
                            }
                            break;
                    }
                });
                buyMemberDialog.setOnDismissListener(dialog -> {
                    dialogShowing = false;
                    if (videoView != null && videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        videoView.resume();
                        showVideoStartButton();
                    }
                });
                buyMemberDialog.show();
            }
        } else {
            showDefaultPayDialog();
        }
    }

    @Override
    void onVideoSelected() {
        playTraining(true);
    }

    // region onView...
    @Override
    public void showSingleCourse(SingleCourseInfo info) {
        bindCourse(info);
    }

    @Override
    public void showUser2(User user) {
        currentUser = user;
        presenter.loadSingleCourses(user, planId, planType);
    }

    private void bindCourse(SingleCourseInfo info) {
        setInfoVisibility(8, 0);
        Gson gson = new Gson();
        // A JSON round trip turns SingleCourseInfo into TrainingDetailInfo: fields with matching
        // JSON names are copied and the rest keep defaults. getDescriptionList must be non-null
        // for the loop below.
        trainingInfo = gson.fromJson(gson.toJson(info), TrainingDetailInfo.class);
        List<TrainingDetailInfo.Description> foolText = trainingInfo.getDescriptionList();
        List<DescriptionItem> descriptionItems = new ArrayList<>();
        for (TrainingDetailInfo.Description item : foolText) {
            descriptionItems.add(new DescriptionItem(item));
        }
        descContentAdapter.setDescriptions(descriptionItems);
        descContentAdapter.notifyDataSetChanged();
        showVideoStartButton();
        showBottomButton("");
        ImageUtils.loadImage(info.getBgpic(), backgroundImage, R.color.defaultBg);
        // Picks one of six default images, index 0 to 5, used as both placeholder and error image.
        int cutImageIndex = new Random().nextInt(6);
        Glide.with(this).load(info.getPlaypic())
                .placeholder(ResUtils.getDefaultImageRes(cutImageIndex))
                .error(ResUtils.getDefaultImageRes(cutImageIndex))
                .into(videoBackgroundImage);
        titleText.setText(info.getTitle());
        courseCountText.setText(String.format(getResources().getString(R.string.course_lesson), info.getNum()));
        String numStr = info.getPeople();
        // The people count must be a decimal integer string; parseInt throws otherwise, and unlike
        // the level parse below this is not caught.
        numStr = NumberFormatter.formatCount(Integer.parseInt(numStr));
        coursePeopleText.setText(String.format(getResources().getString(R.string.course_practice_situation), numStr));
        // Shows one marker per level, up to five: level 3 makes fir1 to fir3 visible, level 7
        // still five, 0 or less none. Markers are never hidden here, and a non-numeric level is
        // caught and printed.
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
        } catch (Throwable t) {
            t.printStackTrace();
        }

        //数据填充结束 设置播放文件
        videoUrl = info.getPlayurl();
        coverUrl = info.getVideourl();
        // Starts the preview only once: paused is set after posting, so later binds from user
        // events leave the running video alone. The null check inside covers videoView being null
        // when the posted task runs.
        if (!StringUtils.isEmpty(videoUrl) && !paused) {
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.reset();
                    videoView.play(videoUrl);
                }
            });
            paused = true;
        }
    }

    // Back in fullscreen leaves fullscreen, restarts the preview inline from videoUrl, restores
    // focus routes and consumes the key; otherwise the case falls through to default and the base
    // class handles it.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (videoView != null && videoView.isFullscreen()) {
                    videoView.setFullscreen(false);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        videoView.reset();
                        videoView.play(videoUrl);
                    }
                    startText.setVisibility(View.GONE);
                    initFocusRoutes();
                    videoView.requestFocus();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    // Tags the order with this class's simple name and posts it, so listeners can tell which page
    // the order came from.
    @Override
    public void showOrder(OrderNoInfo orderNoInfo) {
        orderNoInfo.activityName = SingleNormalCourseActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(orderNoInfo, orderNoInfo.activityName));
    }

    // After a start, the start button is shown again through the view's queue and videoStarted is
    // reset, so this runs once per start.
    @Override
    public void onPlayStateClear() {
        if (videoStarted) {
            videoView.post(this::showVideoStartButton);
            videoStarted = false;
        }
    }
    // endregion
}
