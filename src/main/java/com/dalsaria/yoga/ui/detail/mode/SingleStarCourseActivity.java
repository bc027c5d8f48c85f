/*
 * Shows a star single course's detail page, which adds a teacher section, and decides whether the
 * viewer may play it or must buy the course. UserHolder and CurrentUserHolder events each refresh
 * the purchase button and ask the presenter to reload through loadSingleCourseInfo. The reply
 * reaches showSingleCourseInfo, where bindCourse fills the teacher and course views and stores the
 * pay flag in title, then the membership text goes into subtitle. isPurchased and
 * updatePurchaseButton read those fields with currentUser, and a purchase tapped before login is
 * kept as pendingAction 1 and resumed in bindCourse after the reload.
 */
package com.dalsaria.yoga.ui.detail.mode;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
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
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.detail.DetailContract;
import com.dalsaria.yoga.ui.detail.adapter.IntroductionAdapter;
import com.dalsaria.yoga.ui.detail.item.StringItem;
import com.dalsaria.yoga.ui.member.BuyCourseResultDialog;
import com.dalsaria.yoga.ui.member.BuyMemberResultDialog;
import com.dalsaria.yoga.ui.training.TrainingActivity;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.ResUtils;
import com.google.gson.Gson;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RRUri(uri = "yoga://training.single.star", params = {@com.wangjie.rapidrouter.core.annotations.RRParam(name = "plan_id", type = int.class),
        @com.wangjie.rapidrouter.core.annotations.RRParam(name = "plan_type", type = int.class)})
public class SingleStarCourseActivity extends TrainingDetailActivity implements DetailContract.View2 {
    // Membership result dialog, created once in loadCourseList and reused on later refreshes.
    BuyMemberResultDialog courseDialog;
    // Binds the teacher views to the shared fields: coverImage holds the teacher logo, priceText
    // the teacher name, and descText the membership offer, which takes clicks and moves focus up
    // to videoView. bindCourse writes into these views and the introduction adapter, so they must
    // be bound before it runs.
    @Override
    void onTabDownPressed() {
        this.coverImage = (FitImageView) findViewById(R.id.view_detail_teacher_logo_tv);
        this.priceText = (FitTextView) findViewById(R.id.view_detail_teacher_name_tv);
        this.descText = (FitTextView) findViewById(R.id.activity_training_detail_purchase_super_vip_tv);
        this.descText.setOnClickListener(this);
        descText.setFocusUpView(videoView);
        this.introductionAdapter = new IntroductionAdapter();
        SingleTypeAdapter contentAdapter = SingleTypeAdapter.create(introductionAdapter);
        this.contentRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.view_detail_teacher_introduction_content);
        this.contentRecyclerView.setAdapter(contentAdapter);
    }

    @Override
    void loadPlan(final int planType) {
        planSubscription = EventBus.getInstance().register(UserHolder.class);
        planSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(planSubscription.new RequestSubscriber<UserHolder>() {

                    @Override
                    public void onNext(UserHolder holder) {
                        handleUserResult(holder);
                    }

                    public void handleUserResult(UserHolder holder) {
                        currentUser = holder.getUser();
                        // updatePurchaseButton calls currentUser.isSuperMember, so it is called
                        // only after currentUser is set from the holder.
                        updatePurchaseButton();
                        YogaApplication.instance.login(currentUser.getToken(), currentUser);
                        createComponent().inject(SingleStarCourseActivity.this);
                        // Once a course has been bound, starCourseInfo lets the start and bottom
                        // buttons be refreshed at once with its price, without waiting for the
                        // reload.
                        presenter.loadSingleCourseInfo(currentUser, planId, planType);
                        if (starCourseInfo != null) {
                            showVideoStartButton();
                            showBottomButton(starCourseInfo.getPrice());
                        }
                        // pendingAction 2 is a membership purchase asked for before login; it is
                        // cleared first so it runs once, and super members skip it.
                        if (pendingAction == 2) {
                            pendingAction = 0;
                            if (!currentUser.isSuperMember()) {
                                if (backgroundImage.isInTouchMode()) {
                                    commonPresenter.payWithWechat(SingleStarCourseActivity.this, "1");
                                } else {
                                    commonPresenter.createOrder("1");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    void loadCourseList(final int planType) {
        courseSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        courseSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(courseSubscription.new RequestSubscriber<CurrentUserHolder>() {

                    @Override
                    public void onNext(CurrentUserHolder holder) {
                        handleStatusResult(holder);
                    }

                    public void handleStatusResult(CurrentUserHolder holder) {
                        currentUser = holder.getUser();
                        updatePurchaseButton();
                        presenter.loadSingleCourseInfo(currentUser, planId, planType);
                        // Reacts once per refresh. A vid of "0" shows the course result dialog.
                        // Otherwise an order with an empty order number makes the shell input
                        // command send a back key, as the log text says, before the membership
                        // result dialog is shown while resumed.
                        if (isRefreshed()) {
                            setRefreshed(false);
                            if (orderInfo != null && "0".equals(orderInfo.getVid())) {
                                new BuyCourseResultDialog(SingleStarCourseActivity.this, orderInfo).show();
                            } else {
                                if (orderInfo != null && StringUtils.isEmpty(orderInfo.getOrderno())) {
                                    try {
                                        Runtime.getRuntime().exec("input keyevent 4");
                                    } catch (IOException e) {
                                        XLog.error("Exception when doBack", e.toString());
                                    }
                                }
                                if (getResumed()) {
                                    if (courseDialog == null) {
                                        courseDialog = new BuyMemberResultDialog(SingleStarCourseActivity.this, true, orderInfo);
                                    }
                                    courseDialog.show();
                                }
                            }
                        }
                    }
                });
    }

    // Kept in memberSubscription; the handler ignores the holder and reloads with the current
    // value of currentUser.
    @Override
    void loadPlanInfo(final int planType) {
        EventSubscription<CurrentUserHolder> refreshSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        memberSubscription = refreshSubscription;
        refreshSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(refreshSubscription.new RequestSubscriber<CurrentUserHolder>() {

                    @Override
                    public void onNext(CurrentUserHolder holder) {
                        handlePlanResult(holder);
                    }

                    public void handlePlanResult(CurrentUserHolder holder) {
                        presenter.loadSingleCourseInfo(currentUser, planId, planType);
                    }
                });
    }

    // For a logged-in user a purchased course plays inline or opens TrainingActivity, just like
    // the course built below. An unpurchased one is bought by planId, through WeChat WAP pay in
    // touch mode or otherwise createCourseOrder.
    @Override
    void playTraining(boolean autoPlay) {
        if (currentUser != null && currentUser.isLogin()) {
            if (isPurchased()) {
                if (autoPlay) {
                    if (videoView != null && !videoView.isFullscreen()) {
                        startPlayCourseTask();
                    }
                } else {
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
                if (backgroundImage.isInTouchMode()) {
                    commonPresenter.payWithWechatWap(this, String.valueOf(planId));
                } else {
                    commonPresenter.createCourseOrder(String.valueOf(planId));
                }
            }
        } else {
            // Remembers the purchase so bindCourse can continue it once login has reloaded the
            // course.
            pendingAction = 1;
            showDefaultPayDialog();
        }
    }

    @Override
    void onVideoSelected() {
        playTraining(true);
    }

    // region onView...
    @Override
    public void showSingleCourseInfo(SingleCourseInfo info) {
        // bindCourse runs first, so the pending purchase in it sees the old subtitle;
        // updatePurchaseButton then uses the new one.
        bindCourse(info);
        subtitle = info.getViptext();
        updatePurchaseButton();
    }

    @Override
    public void showUser2(User user) {
        currentUser = user;
        updatePurchaseButton();
        presenter.loadSingleCourseInfo(user, planId, planType);
    }

    // setInfoVisibility gets 8 and 0, the values of View.GONE and View.VISIBLE.
    private void bindCourse(SingleCourseInfo info) {
        setInfoVisibility(8, 0);
        // title holds the course's pay flag, not a heading; "1" means the course is bought, as
        // isPurchased and updatePurchaseButton read it.
        this.title = info.getIspay();
        this.price = info.getPrice();
        Gson gson = new Gson();
        // A JSON round trip copies the fields whose names match into a new TrainingDetailInfo,
        // which playTraining later reads.
        trainingInfo = gson.fromJson(gson.toJson(info), TrainingDetailInfo.class);

        String teacherLogo = info.getLogo();
        String teacherName = info.getTeacher();
        priceText.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        priceText.setText(teacherName);
        Glide.with(this).load(teacherLogo).into(coverImage);
        showVideoStartButton();
        showBottomButton(info.getPrice());
        List<String> teacherDesc = info.getTeacherdesc();
        List<StringItem> stringItemList = new ArrayList<>();
        // getTeacherdesc must be non-null; each string becomes one introduction row.
        for (String itemString : teacherDesc) {
            stringItemList.add(new StringItem(itemString));
        }
        contentRecyclerView.setVisibility(View.VISIBLE);
        introductionAdapter.setIntroductions(stringItemList);
        introductionAdapter.notifyDataSetChanged();
        Glide.with(this).load(info.getBgpic()).centerCrop().placeholder(R.color.defaultBg).error(R.color.defaultBg).into(backgroundImage);
        // One random default image, index 0 to 5, serves as both placeholder and error image.
        int cutImageIndex = new Random().nextInt(6);
        Glide.with(this).load(info.getPlaypic()).placeholder(ResUtils.getDefaultImageRes(cutImageIndex)).error(ResUtils.getDefaultImageRes(cutImageIndex)).into(videoBackgroundImage);
        titleText.setText(info.getTitle());
        courseCountText.setText(String.format(getResources().getString(R.string.course_lesson), info.getNum()));
        String numStr = info.getPeople();
        // The people count must parse as an integer, or parseInt throws here.
        numStr = NumberFormatter.formatCount(Integer.parseInt(numStr));
        coursePeopleText.setText(String.format(getResources().getString(R.string.course_practice_situation), numStr));
        //数据填充结束 设置播放文件
        videoUrl = info.getPlayurl();
        coverUrl = info.getVideourl();
        // Plays the preview only on the first bind; paused is set true afterwards, so reloads from
        // user events do not restart it.
        if (!StringUtils.isEmpty(videoUrl) && !paused) {
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.reset();
                    videoView.play(videoUrl);
                }
            });
            paused = true;
        }
        //未登录时点击过购买，登录后继续购买课程
        if (pendingAction == 1) {
            pendingAction = 0;
            if (!"1".equals(title) && !currentUser.isSuperMember()) {
                if (backgroundImage.isInTouchMode()) {
                    commonPresenter.payWithWechatWap(this, String.valueOf(planId));
                } else {
                    commonPresenter.createCourseOrder(String.valueOf(planId));
                }
            }
        }
    }

    @Override
    void setStartText(CharSequence text) {
        startText.setText(text);
    }

    @Override
    void setPurchaseText(CharSequence text) {
        startButton.setText(text);
    }

    // True for a super member or when the pay flag in title is "1"; a null currentUser still gives
    // true if the flag is "1".
    @Override
    boolean isPurchased() {
        return currentUser != null && currentUser.isSuperMember() || "1".equals(title);
    }

    // Hides the membership offer when the course is paid, the user is a super member or subtitle
    // is empty, and startButton's right focus then points to itself. Otherwise the offer shows and
    // right focus moves to descText. currentUser must be non-null.
    final void updatePurchaseButton() {
        if (StringUtils.isEqual("1", title) || currentUser.isSuperMember() || StringUtils.isEmpty(subtitle)) {
            descText.setVisibility(View.GONE);
            startButton.setFocusRightView(startButton);
        } else {
            descText.setVisibility(View.VISIBLE);
            // The prefix ends one character before the first "|": for "ab |cd", indexOf gives 3
            // and substring(0, 2) gives "ab". Without a "|" or with it at index 0, the end index
            // is negative and substring throws.
            String preStr = subtitle.substring(0, subtitle.indexOf("|") - 1);
            descText.setText(FontHelper.getInstance().buildSpannable(subtitle, preStr));
            startButton.setFocusRightView(descText);
        }
    }

    // In fullscreen, Back returns to the inline preview, restarts it from videoUrl and consumes
    // the key; otherwise the case falls through to the base handling.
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

    // Tags the order with this class's simple name before posting, so listeners can match it to
    // this page.
    @Override
    public void showOrder(OrderNoInfo orderNoInfo) {
        orderNoInfo.activityName = SingleStarCourseActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(orderNoInfo, orderNoInfo.activityName));
    }

    // Shows the start button again once per video start, through the view's queue, and then resets
    // videoStarted.
    @Override
    public void onPlayStateClear() {
        if (videoStarted) {
            videoView.post(this::showVideoStartButton);
            videoStarted = false;
        }
    }
    // endregion
}
