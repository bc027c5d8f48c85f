/*
 * Shows a star course's detail screen, opened through the router URI with a plan id and plan type.
 * Three event-bus subscriptions each ask the presenter to reload star courses: one for user
 * changes, one for current-user changes and one for plan refreshes. The presenter answers through
 * showStarCourses, which fills the views and stores the shared state: title (the pay flag), price,
 * trainingInfo and subtitle. A purchase asked for before login is parked in pendingAction and
 * finished once the reload after login arrives. Views must be bound by onTabDownPressed before any
 * data arrives, because every binding path dereferences them.
 */
package com.dalsaria.yoga.ui.detail.mode;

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
import com.dalsaria.yoga.provider.bll.event.PlanRefreshEvent;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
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
import com.wangjie.rapidrouter.core.annotations.RRParam;
import com.wangjie.rapidrouter.core.annotations.RRUri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RRUri(
        uri = "yoga://training.detail.star",
        params = {
                @RRParam(name = "plan_id", type = int.class),
                @RRParam(name = "plan_type", type = int.class)
        }
)
public class StarCourseDetailActivity extends TrainingDetailActivity implements DetailContract.View2 {
    // Looks up the teacher logo, teacher name and VIP text views, then attaches the introduction
    // list. bindCourseInfo and updateVipButton later write to these fields without null checks.
    @Override
    void onTabDownPressed() {
        coverImage = (FitImageView) findViewById(R.id.view_detail_teacher_logo_tv);
        priceText = (FitTextView) findViewById(R.id.view_detail_teacher_name_tv);
        descText = (FitTextView) findViewById(R.id.activity_training_detail_purchase_super_vip_tv);
        // Clicks on the VIP text go to this activity's own click handler. Moving focus up from it
        // lands on the video view.
        descText.setOnClickListener(this);
        descText.setFocusUpView(videoView);
        introductionAdapter = new IntroductionAdapter();
        // The inner adapter is kept in a field so bindCourseInfo can swap its items later. The
        // recycler view holds only the wrapper.
        final SingleTypeAdapter adapter = SingleTypeAdapter.create(introductionAdapter);
        contentRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.view_detail_teacher_introduction_content);
        contentRecyclerView.setAdapter(adapter);
    }

    @Override
    void loadPlan(final int planType) {
        planSubscription = EventBus.getInstance().register(UserHolder.class);
        // Events are delivered on the main thread, because the handlers touch views directly.
        planSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(planSubscription.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder o) {
                        applyUserResult(o);
                    }
                    public void applyUserResult(UserHolder userHolder) {
                        // currentUser is set first because updateVipButton reads isSuperMember
                        // from it. The app login with the user's token and the component injection
                        // both happen before the presenter call in this handler.
                        currentUser = userHolder.getUser();
                        updateVipButton();
                        YogaApplication.instance.login(currentUser.getToken(), currentUser);
                        createComponent().inject(StarCourseDetailActivity.this);
                        presenter.loadStarCourses(currentUser, planId, planType);
                        // If course data is already bound, the start and bottom buttons are
                        // redrawn for the new user right away instead of waiting for the reload.
                        if (starCourseInfo != null) {
                            showVideoStartButton();
                            showBottomButton(starCourseInfo.getPrice());
                        }
                        // pendingAction 2 is a deferred member purchase. It is reset to 0 first,
                        // so a second user event cannot start a second order. Super members skip
                        // it. Touch mode pays through WeChat; otherwise an order is created, both
                        // with "1".
                        if (pendingAction == 2) {
                            pendingAction = 0;
                            if (!currentUser.isSuperMember()) {
                                if (backgroundImage.isInTouchMode()) {
                                    commonPresenter.payWithWechat(StarCourseDetailActivity.this, "1");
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
                    public void onEvent(CurrentUserHolder o) {
                        applyStatusResult(o);
                    }
                    public void applyStatusResult(CurrentUserHolder currentUserHolder) {
                        currentUser = currentUserHolder.getUser();
                        updateVipButton();
                        presenter.loadStarCourses(currentUser, planId, planType);
                        // The refreshed flag is consumed here, so each refresh shows at most one
                        // result dialog.
                        if (isRefreshed()) {
                            setRefreshed(false);
                            // A vid of "0" means a course purchase, which gets
                            // BuyCourseResultDialog. Anything else gets the member result dialog.
                            if (orderInfo != null && "0".equals(orderInfo.getVid())) {
                                new BuyCourseResultDialog(StarCourseDetailActivity.this, orderInfo).show();
                            } else {
                                // When the order number is empty, a back key press is injected
                                // before the dialog logic runs.
                                if (orderInfo != null && StringUtils.isEmpty(orderInfo.getOrderno())) {
                                    // Simulate a back key press
                                    try {
                                        Runtime.getRuntime().exec("input keyevent 4");
                                    } catch (IOException e) {
                                        XLog.error("Exception when doBack", e.toString());
                                    }
                                }
                                // The member dialog is shown only while the activity is resumed.
                                // It is created once and reused on later events.
                                if (getResumed()) {
                                    if (dialog == null) {
                                        dialog = new BuyMemberResultDialog(StarCourseDetailActivity.this, true, orderInfo);
                                    }
                                    dialog.show();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    void loadPlanInfo(final int planType) {
        // The typed local is needed to build the inner subscriber, and the same subscription is
        // also kept in memberSubscription.
        EventSubscription<PlanRefreshEvent> refreshSubscription = EventBus.getInstance().register(PlanRefreshEvent.class);
        memberSubscription = refreshSubscription;
        refreshSubscription.getObservable().observeOn(RxTransformers.schedulerMain())
                .subscribe(refreshSubscription.new RequestSubscriber<PlanRefreshEvent>() {
                    @Override
                    public void onEvent(PlanRefreshEvent o) {
                        applyPlanResult(o);
                    }
                    public void applyPlanResult(PlanRefreshEvent planRefreshEvent) {
                        // Reloads with whatever currentUser holds at the time, which may still be
                        // null if no user event has arrived yet.
                        presenter.loadStarCourses(currentUser, planId, planType);
                    }
                });
    }

    @Override
    void setStartText(CharSequence text) {
        startText.setText(text);
    }

    @Override
    void setPurchaseText(CharSequence text) {
        // The purchase label goes on startButton, while the start label goes on startText.
        startButton.setText(text);
    }

    @Override
    boolean isPurchased() {
        // title holds the pay flag from the course info. For example, a non-member with flag "0"
        // is not purchased; the same user with flag "1" is.
        return (currentUser != null && currentUser.isSuperMember()) || "1".equals(title);
    }

    @Override
    void playTraining(boolean forceHasPaid) {
        // A guest's play request is recorded as pendingAction 1. bindCourseInfo completes it after
        // login triggers a reload.
        if (currentUser == null || !currentUser.isLogin()) {
            pendingAction = 1;
            showDefaultPayDialog();
        } else if (isPurchased()) {
            // Starts the course at selectedPosition in the list converted from the star course.
            TrainingActivity.start(this, planId, trainingInfo, trainingInfo.getCourseList().get(selectedPosition));
        } else {
            // An unpaid logged-in user gets a course order for this plan: WeChat WAP payment in
            // touch mode, otherwise a course order.
            if (backgroundImage.isInTouchMode()) {
                commonPresenter.payWithWechatWap(this, String.valueOf(planId));
            } else {
                commonPresenter.createCourseOrder(String.valueOf(planId));
            }
        }
    }

    @Override
    void onVideoSelected() {
        // Unlike playTraining, there is no purchase check here. Any logged-in user goes straight
        // to training.
        if (currentUser == null || !currentUser.isLogin()) {
            showDefaultPayDialog();
        } else {
            TrainingActivity.start(this, planId, trainingInfo, trainingInfo.getCourseList().get(selectedPosition));
        }
    }

    // Cached by the current-user handler so repeated refreshes reuse one dialog.
    BuyMemberResultDialog dialog;

    @Override
    public void showStarCourses (StarCourseInfo starCourseInfo) {
        bindCourseInfo(starCourseInfo);
        // subtitle is assigned after binding, so this updateVipButton call sees the new VIP text.
        // The call made inside bindCourseInfo used the old one.
        subtitle = starCourseInfo.getViptext();
        updateVipButton();
    }

    @Override
    public void showUser2(User user) {
        currentUser = user;
        updateVipButton();
        // Setting a user directly also triggers a fresh course load for it.
        presenter.loadStarCourses(user, planId, planType);
    }

    private void bindCourseInfo (StarCourseInfo starCourseInfo) {
        // The argument order shown here applies for every bound course.
        setInfoVisibility(View.GONE, View.VISIBLE);
        this.starCourseInfo = starCourseInfo;
        // title stores the pay flag, not a display title. isPurchased and updateVipButton compare
        // it with "1".
        title = starCourseInfo.getIspay();
        price = starCourseInfo.getPrice();
        Gson gson = new Gson();
        // Converts the star course into the training model by serializing it and parsing the JSON
        // back, so only fields whose JSON names match are carried over.
        trainingInfo = gson.fromJson(gson.toJson(starCourseInfo), TrainingDetailInfo.class);
        String logoUrl = starCourseInfo.getLogo();
        String teacherName = starCourseInfo.getTeacher();
        priceText.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        priceText.setText(teacherName);
        Glide.with(this).load(logoUrl).into(coverImage);
        showVideoStartButton();
        showBottomButton(starCourseInfo.getPrice());
        List<String> descriptions = starCourseInfo.getTeacherDescriptionList();
        List<StringItem> items = new ArrayList<>();
        // The description list must be non-null. Each line becomes one introduction row.
        for (String description : descriptions) {
            items.add(new StringItem(description));
        }
        contentRecyclerView.setVisibility(View.VISIBLE);
        introductionAdapter.setIntroductions(items);
        introductionAdapter.notifyDataSetChanged();
        Glide.with(this).load(starCourseInfo.getBgpic()).centerCrop().placeholder(R.color.defaultBg).error(R.color.defaultBg).into(backgroundImage);
        // A single random index from 0 to 5 picks the default image. It is used for both the
        // placeholder and the error image, so the two match.
        int random = new Random().nextInt(6);
        Glide.with(this).load(starCourseInfo.getPlaypic()).placeholder(ResUtils.getDefaultImageRes(random)).error(ResUtils.getDefaultImageRes(random)).into(videoBackgroundImage);
        titleText.setText(starCourseInfo.getTitle());
        courseCountText.setText(String.format(getResources().getString(R.string.course_lesson), starCourseInfo.getNum()));
        // The participant count arrives as a string and is parsed to an int before formatting.
        String formatString = NumberFormatter.formatCount(Integer.parseInt(starCourseInfo.getPeople()));
        coursePeopleText.setText(String.format(getResources().getString(R.string.course_practice_situation), formatString));
        videoUrl = starCourseInfo.getPlayurl();
        // Autoplay happens once. paused is set after the first post, so later rebinds triggered by
        // events do not restart the video. The post defers the call to the view's queue, which is
        // why the view is checked for null again inside.
        if (!StringUtils.isEmpty(videoUrl) && !paused) {
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.reset();
                    videoView.play(videoUrl);
                }
            });
            paused = true;
        }
        // This finishes a play request made before login. No order is placed if the course is paid
        // or the user is a super member.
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

    // The VIP text is hidden when the course is paid, the user is a super member or there is no
    // subtitle. startButton's right focus then points to itself, so focus stays put. currentUser
    // must be non-null here.
    final void updateVipButton() {
        if (StringUtils.isEqual("1", title) || currentUser.isSuperMember()
                || StringUtils.isEmpty(subtitle)) {
            descText.setVisibility(View.GONE);
            startButton.setFocusRightView(startButton);
        } else {
            descText.setVisibility(View.VISIBLE);
            // The highlighted part is the text before the character preceding "|". For example,
            // "Join VIP |save" has "|" at index 9, so substring(0, 8) gives "Join VIP".
            String vipTitle = subtitle.substring(0, subtitle.indexOf("|") - 1);
            descText.setText(FontHelper.getInstance().buildSpannable(subtitle, vipTitle));
            startButton.setFocusRightView(descText);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in fullscreen only leaves fullscreen and consumes the key. Otherwise
                // control falls through to the default case, because the break sits inside the if.
                if (videoView != null && videoView.isFullscreen()) {
                    videoView.setFullscreen(false);
                    startText.setVisibility(View.GONE);
                    result = true;
                    break;
                }
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void showOrder(OrderNoInfo orderNoInfo) {
        // The order is tagged with this activity's simple class name, both on the info itself and
        // on the holder posted to the bus.
        orderNoInfo.activityName = StarCourseDetailActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(orderNoInfo, orderNoInfo.activityName));
    }
}
