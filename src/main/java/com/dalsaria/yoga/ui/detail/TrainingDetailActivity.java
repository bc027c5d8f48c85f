/*
 * Runs a plan detail screen for a D-pad focus UI, with a looping preview video, plan details, a
 * course row and, for plan type 4, a priced star-teacher course. onCreate injects two presenters,
 * binds the views, reads the plan id and type from the intent and asks for the user. showUser2 and
 * three event-bus subscriptions each load either star courses or training courses for that user.
 * The presenter answers through showTrainingDetail, showStarCourses and showCourseList, which fill
 * the views and start the preview once. Start and purchase clicks go through onStartClicked, which
 * opens training, a login dialog, a member purchase dialog or a course order. The fullscreen flag
 * of the video decides whether the inline startBtn or the overlay startTv/goPurchaseTv pair is
 * shown.
 */
package com.dalsaria.yoga.ui.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
import com.dalsaria.yoga.control.view.FitVideoView;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.detail.adapter.CourseViewHolder;
import com.dalsaria.yoga.ui.detail.adapter.CourseAdapter;
import com.dalsaria.yoga.ui.detail.adapter.DescriptionAdapter;
import com.dalsaria.yoga.ui.detail.adapter.IntroductionAdapter;
import com.dalsaria.yoga.ui.detail.item.CourseItem;
import com.dalsaria.yoga.ui.detail.item.DescriptionItem;
import com.dalsaria.yoga.ui.detail.item.StringItem;
import com.dalsaria.yoga.ui.member.BuyContract;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.member.BuyMemberResultDialog;
import com.dalsaria.yoga.ui.member.BuyCourseResultDialog;
import com.dalsaria.yoga.ui.member.BuyPresenter;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.more.ViewMoreActivity;
import com.dalsaria.yoga.ui.training.TrainingActivity;
import com.dalsaria.yoga.util.PayHelper;
import com.dalsaria.yoga.util.ImageUtils;
import com.dalsaria.yoga.util.ResUtils;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.FontHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Implements the view contracts of both DetailPresenter and BuyPresenter, so both presenters
 * report their results to this activity.
 */
public class TrainingDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, CourseViewHolder.CourseClickListener, DetailContract.View2, BuyContract.View2 {

    @Inject
    DetailPresenter presenter;

    @Inject
    BuyPresenter buyPresenter;

    /**
     * Read from the "plan_id" extra, defaulting to 0. It is sent with every course load, order,
     * analytics key and ViewMoreActivity launch.
     */
    int planId;

    /**
     * 4 selects the star-course path (loadStarCourses, isPay and price checks, course orders).
     * Every other value, including the default 0, takes the training path with member and free
     * checks.
     */
    int planType;

    /**
     * Set by bindDetail, or converted from StarCourseInfo in bindStarDetail. It stays null until
     * the first detail arrives, yet the start paths and the non-star button logic read it.
     */
    private TrainingDetailInfo planInfo;

    StarCourseInfo starInfo;

    private CourseAdapter courseAdapter;

    private DescriptionAdapter descriptionAdapter;

    private IntroductionAdapter teacherAdapter;

    private FitImageView backgroundIv;

    private FitImageView defaultBgIv;

    private FitImageView videoBgIv;

    private FitTextView titleTv;

    private FitTextView teacherNameTv;

    private FitImageView teacherLogoIv;

    private FitTextView courseCountTv;

    private FitTextView coursePeopleTv;

    private FitTextView startTv;

    private FitTextView startBtn;

    private FitVideoView videoView;

    private FitImageView videoFocusIv;

    private FitTextView goPurchaseTv;

    /**
     * The preview URL from the last bound detail. onResume replays it after returning from another
     * screen.
     */
    private String playUrl;

    private FitHorizontalRecyclerView courseRecyclerView;

    private FitVerticalRecyclerView teacherIntroRecyclerView;

    private FitVerticalRecyclerView descriptionRecyclerView;

    private FitTextView moreBtn;

    /**
     * Set after the first bind starts the preview. Later reloads, such as the ones triggered by
     * login or purchase events, then leave the playing video alone.
     */
    private boolean urlLoaded;

    /**
     * True while a login or member dialog is up. While it is set, onPause keeps the paused video
     * and onResume does not restart it.
     */
    private boolean dialogShowing;

    /**
     * Index into planInfo's course list, used to choose the course TrainingActivity opens. It is
     * set by course clicks and by bindDescriptions, and it is also handed to ViewMoreActivity.
     */
    private int selectedPosition;

    User user;

    /**
     * Star-course purchase flag. "1" grants the same access as a super member. Both it and price
     * come from StarCourseInfo in bindStarDetail.
     */
    private String isPay;
    private String price;

    /**
     * userInfoSource and purchaseSource both register for CurrentUserHolder, so one such event
     * runs both handlers. All three subscriptions are unregistered in onDestroy.
     */
    private EventSubscription<CurrentUserHolder> userInfoSource;

    private EventSubscription<UserHolder> userLoadSource;

    private EventSubscription<CurrentUserHolder> purchaseSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MyLog", " sdk version = " + Build.VERSION.SDK_INT);
        setContentView(R.layout.activity_training_detail);
        // Injection must come before attachView, and attachView before loadIntentData, because
        // loadIntentData already calls presenter.loadUser.
        createComponent().inject(this);
        presenter.attachView(this);
        buyPresenter.attachView(this);
        bindViews();
        // planId and planType are set here, before any user callback can read them.
        loadIntentData();
//        在这里订阅用户信息事件
        userInfoSource = EventBus.getInstance().register(CurrentUserHolder.class);
        userInfoSource
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userInfoSource.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onEvent(CurrentUserHolder event) {
                        user = event.getUser();
                        // Logs the application in with the event's user and token. The next line
                        // then re-injects presenter and buyPresenter from a newly created
                        // component.
                        YogaApplication.instance.login(user.getToken(), user);
                        createComponent().inject(TrainingDetailActivity.this);
                        if (planType == 4) {
                            presenter.loadStarCourses(user, planId, planType);
                            // starInfo is null until the first star detail is bound, so the
                            // buttons are only redrawn once price data exists.
                            if (null != starInfo) {
                                refreshActionButtons();
                                showPriceButton(starInfo.getPrice());
                            }
                        } else {
                            presenter.loadTrainingCourses(user, planId, 0);
                        }
                    }
                });

//        在这里订阅登录或者恢复登录事件
        userLoadSource = EventBus.getInstance().register(UserHolder.class);
        userLoadSource
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userLoadSource.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder event) {
                        user = event.getUser();
                        if (planType == 4) {
                            presenter.loadStarCourses(user, planId, planType);
                        } else {
                            presenter.loadTrainingCourses(user, planId, 0);
                        }
                        // A result dialog deferred until login is shown once here. A vid of "0"
                        // opens the course result. Any other vid, or a null orderInfo, opens the
                        // member result.
                        if (isRefreshed()) {
                            setRefreshed(false);
                            if (null != orderInfo && "0".equals(orderInfo.getVid())) {
                                new BuyCourseResultDialog(TrainingDetailActivity.this, orderInfo).show();
                            } else {
                                new BuyMemberResultDialog(TrainingDetailActivity.this, true, orderInfo).show();
                            }
                        }
                    }
                });

        // Reloads with the user field rather than the event's user, so a purchase refresh brings
        // in the new isPay and access state for the current plan.
        purchaseSource = EventBus.getInstance().register(CurrentUserHolder.class);
        purchaseSource.getObservable().observeOn(RxTransformers.schedulerMain()).subscribe(purchaseSource.new RequestSubscriber<CurrentUserHolder>() {
            @Override
            public void onEvent(CurrentUserHolder event) {
                if (planType == 4) {
                    presenter.loadStarCourses(user, planId, planType);
                } else {
                    presenter.loadTrainingCourses(user, planId, 0);
                }
            }
        });

        // Analytics key built from the plan id. For example, planId 12 records "jhck_ck_12", and a
        // start click later records "jhck_xl_12".
        presenter.recordEvent(this, "jhck_ck_" + planId);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Missing extras yield 0 for both values, which sends a launch without extras down the
        // training path for plan 0.
        planId = intent.getIntExtra("plan_id", 0);
        planType = intent.getIntExtra("plan_type", 0);
        // The user arrives asynchronously through showUser2, which starts the course load.
        presenter.loadUser();
    }


    /**
     * Acts only in the windowed layout, where it hides moreBtn and the fullscreen overlay buttons
     * and focuses startBtn. The price argument is used only on the star path, which is why
     * bindDetail passes "".
     */
    private void showPriceButton(String price) {
        if (!videoView.isFullscreen()) {
            moreBtn.setVisibility(View.INVISIBLE);
            if (!videoView.isFullscreen()) {
                startTv.setVisibility(View.GONE);
                goPurchaseTv.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                startBtn.enableFocus();
                startBtn.requestFocus();
            }

            // When the star course is not yet owned, startBtn is laid out 422 wide instead of 382
            // to fit the price text. moreBtn moves from x 1416 to 1450 so it still starts after
            // the wider button.
            if (planType == 4) {
                if (user != null && (user.isSuperMember() || "1".equals(isPay))) {
                    startBtn.setText(getResources().getText(R.string.course_start_training));
                    ScreenFitter.getInstance().setLayout(startBtn, 382, 100, 1004, 468, 0, 0);
                    ScreenFitter.getInstance().setLayout(moreBtn, 382, 100, 1416, 468, 0, 0);
                } else {
                    String beforeTips = String.format(getResources().getString(R.string.course_star_price_desc), price);
                    startBtn.setText(FontHelper.getInstance().buildSpannable(beforeTips, price));
                    ScreenFitter.getInstance().setLayout(startBtn, 422, 100, 1004, 468, 0, 0);
                    ScreenFitter.getInstance().setLayout(moreBtn, 382, 100, 1450, 468, 0, 0);
                }
            } else {
                // On the training path, user and planInfo must already be set, since both are
                // dereferenced without checks.
                if (!user.isMember() && !"1".equals(planInfo.getFree())) {
                    startBtn.setText(getResources().getText(R.string.course_purchase));
                } else {
                    startBtn.setText(getResources().getText(R.string.course_start_training));
                }
            }
        }

    }

    /**
     * The fullscreen counterpart of showPriceButton. It decides between the overlay startTv and
     * goPurchaseTv with the same access rules, reading the price field instead of a parameter. It
     * does nothing when the video is not fullscreen.
     */
    final void refreshActionButtons() {
        if (videoView.isFullscreen()) {
            if (this.planType == 4) {
                if (user != null && (user.isSuperMember()
                        || "1".equals(isPay))) {
                    goPurchaseTv.setVisibility(View.GONE);
                    startTv.setVisibility(View.VISIBLE);
                    startTv.setText(getResources().getText(R.string.course_start_training));
                    focusButton(startTv, R.id.activity_training_detail_start_tv);
                } else {
                    startTv.setVisibility(View.GONE);
                    goPurchaseTv.setVisibility(View.VISIBLE);
                    String beforeTips = String.format(getResources().getString(R.string.course_star_price_desc),
                            price);
                    goPurchaseTv.setText(FontHelper.getInstance().buildSpannable(beforeTips, price));
                    focusButton(goPurchaseTv, R.id.activity_training_detail_go_purchase_tv);
                }
            } else {
                // Here a null user falls to the purchase button, whereas showPriceButton requires
                // a non-null user on this path.
                if (user != null && (user.isMember()
                        || "1".equals(planInfo.getFree()))) {
                    goPurchaseTv.setVisibility(View.GONE);
                    startTv.setVisibility(View.VISIBLE);
                    startTv.setText(getResources().getText(R.string.course_start_training));
                    focusButton(startTv, R.id.activity_training_detail_start_tv);
                } else {
                    goPurchaseTv.setVisibility(View.VISIBLE);
                    goPurchaseTv.setText(getResources().getText(R.string.course_purchase));
                    startTv.setVisibility(View.GONE);
                    focusButton(goPurchaseTv, R.id.activity_training_detail_go_purchase_tv);
                }
            }
        }
    }

    /**
     * Pins all four D-pad neighbours to the button itself, so focus cannot leave the overlay while
     * the video is fullscreen. bringToFront draws the button above the video.
     */
    private void focusButton(FitTextView button, int id) {
        button.enableFocus();
        button.requestFocus();
        button.setNextFocusUpId(id);
        button.setNextFocusDownId(id);
        button.setNextFocusLeftId(id);
        button.setNextFocusRightId(id);
        button.bringToFront();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a dialog is showing, because onPause left the video paused, and also
        // before any preview URL is known.
        if (!dialogShowing && !StringUtils.isEmpty((CharSequence) playUrl)) {
            // Returns to the windowed layout, with placeholder hidden, details shown, fullscreen
            // off and overlay buttons hidden, before playback restarts.
            setPlaceholderVisibility(View.GONE, View.VISIBLE);
            if (videoView.isFullscreen()) {
                videoView.setFullscreen(false);
            }
            if (startTv != null) {
                startTv.setVisibility(View.GONE);
            }
            if (goPurchaseTv != null) {
                goPurchaseTv.setVisibility(View.GONE);
            }
            PlayerManager.getInstance().setPlayerType(9999);
            // Posting defers playback until the view is attached. The videoView null check covers
            // a post that runs after onDestroy has cleared the field. stop before play restarts
            // the clip from the beginning.
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.stop();
                    videoView.play(playUrl);
                }

                if (startBtn != null) {
                    startBtn.requestFocus();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While a dialog is up, the video stays paused for the dialog's dismiss listener to
        // resume.
        if (!dialogShowing) {
            if (videoView != null) {
                videoView.stop();
            }
        }
    }

    private void bindViews() {
        videoView = (FitVideoView) findViewById(R.id.view_detail_video_view);
        // The preview frame is placed as 854 by 478 at 90, 90 in the ScreenFitter coordinate
        // space.
        ScreenFitter.getInstance().setLayout(videoView, 854, 478, 90, 90, 0, 0);
        videoFocusIv = (FitImageView) findViewById(R.id.view_video_focus_iv);
        backgroundIv = (FitImageView) findViewById(R.id.view_detail_background_iv);
        defaultBgIv = (FitImageView) findViewById(R.id.view_detail_bg_default);
        videoBgIv = (FitImageView) findViewById(R.id.view_detail_video_background_iv);
        titleTv = (FitTextView) findViewById(R.id.view_detail_title_tv);
        teacherLogoIv = (FitImageView) findViewById(R.id.view_detail_teacher_logo_tv);
        teacherNameTv = (FitTextView) findViewById(R.id.view_detail_teacher_name_tv);
        courseCountTv = (FitTextView) findViewById(R.id.view_detail_course_count_tv);
        coursePeopleTv = (FitTextView) findViewById(R.id.view_detail_course_people_tv);
        moreBtn = (FitTextView) findViewById(R.id.view_detail_more_btn);
        moreBtn.setOnClickListener(this);
        goPurchaseTv = findViewById(R.id.activity_training_detail_go_purchase_tv);
        goPurchaseTv.setOnClickListener(this);
        startTv = findViewById(R.id.activity_training_detail_start_tv);
        startTv.setOnClickListener(this);
        startBtn = (FitTextView) findViewById(R.id.view_detail_start_btn);
        startBtn.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnFocusChangeListener(this);
        descriptionAdapter = new DescriptionAdapter();
        SingleTypeAdapter descriptionAdapterWrapper = SingleTypeAdapter.create(descriptionAdapter);
        descriptionRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.view_detail_desc_content);
        descriptionRecyclerView.setAdapter(descriptionAdapterWrapper);
        teacherAdapter = new IntroductionAdapter();
        SingleTypeAdapter teacherAdapterWrapper = SingleTypeAdapter.create(teacherAdapter);
        teacherIntroRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.view_detail_teacher_introduction_content);
        teacherIntroRecyclerView.setAdapter(teacherAdapterWrapper);
        courseRecyclerView = (FitHorizontalRecyclerView) findViewById(R.id.view_detail_recycler_view);
        courseAdapter = new CourseAdapter(this);
        SingleTypeAdapter wrapper = SingleTypeAdapter.create(courseAdapter);
        courseRecyclerView.setAdapter(wrapper);
        // Focus wiring: startBtn goes left and up to the video, the video goes right and down to
        // startBtn, startBtn goes down to the course row, and the course row goes up to startBtn.
        startBtn.setFocusLeftView(videoView);
        videoView.setNextFocusRightId(R.id.view_detail_start_btn);
        startBtn.setFocusUpView(videoView);
        videoView.setNextFocusDownId(R.id.view_detail_start_btn);
        courseRecyclerView.setFocusUpView(startBtn);
        startBtn.setNextFocusDownId(R.id.view_detail_recycler_view);
        startBtn.requestFocus();
        // The default background stays visible, and the count and people labels stay hidden, until
        // the first bind calls setPlaceholderVisibility with the opposite values.
        setPlaceholderVisibility(View.VISIBLE, View.GONE);

    }

    /**
     * Toggles the default background against the count and people labels. Callers always pass
     * opposite values.
     */
    private void setPlaceholderVisibility(int defaultBgIvVisibility, int otherVisibility) {
        defaultBgIv.setVisibility(defaultBgIvVisibility);
        courseCountTv.setVisibility(otherVisibility);
        coursePeopleTv.setVisibility(otherVisibility);
    }

    @Override
    public void onUnlockedClick(View view, int position) {
        // An unlocked course needs only a login. A locked course goes through the purchase checks
        // in onStartClicked.
        selectedPosition = position;
        startTrainingIfLoggedIn();
    }

    @Override
    public void onLockedClick(View view, int position) {
        selectedPosition = position;
        onStartClicked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_detail_video_view:
                // Clicking the windowed video makes it fullscreen and shows the overlay start or
                // purchase button in place of startBtn.
                if (!videoView.isFullscreen()) {
                    videoView.setFullscreen(true);
                    refreshActionButtons();
                }
                break;
            case R.id.view_detail_start_btn:
            // The inline button and both fullscreen overlay buttons share the same start and
            // purchase logic.
            case R.id.activity_training_detail_go_purchase_tv:
            case R.id.activity_training_detail_start_tv:
                presenter.recordEvent(this, "jhck_xl_" + planId);
                onStartClicked();
                break;

            case R.id.view_detail_more_btn:
                Intent intent = new Intent(this, ViewMoreActivity.class);
                intent.putExtra("extra_position", selectedPosition);
                intent.putExtra("extra_plan_id", planId);
                intent.putExtra("extra_plan_type", planType);
                // Both extras are passed even if still null. On the training path starInfo is
                // never set.
                intent.putExtra("extra_plan_info", planInfo);
                intent.putExtra("extra_star_info", starInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void startTrainingIfLoggedIn() {
        if (user != null && user.isLogin()) {
            goPurchaseTv.setVisibility(View.GONE);
            // selectedPosition must be a valid index into the loaded course list, or get throws.
            TrainingActivity.start(this, planId, planInfo, planInfo.getCourseList().get(selectedPosition));
        } else {
            showLoginDialog();
        }
    }

    private void onStartClicked() {
        goPurchaseTv.setVisibility(View.GONE);

        // planType 4 is the star-course path. A super member, or an isPay of "1", starts training.
        // Otherwise a course order is requested, and showOrder posts it as an OrderInfoHolder.
        if (planType == 4) {
            if (user != null && user.isLogin()) {
                if (user.isSuperMember()
                        || "1".equals(isPay)) {//判断用户是否是超级会员
                    TrainingActivity.start(this, planId, planInfo, planInfo.getCourseList().get(selectedPosition));
                } else {
                    buyPresenter.createCourseOrder(String.valueOf(planId));
                }
            } else {
                showLoginDialog();
            }

        } else {
            if (user == null || !user.isLogin()) {
                showLoginDialog();
                return;
            }
            // A plan is open to members, or when its free flag is "1". Anyone else gets the member
            // purchase dialog.
            if (!user.isMember() && !"1".equals(planInfo.getFree())) {
                BuyMemberDialog memberPurchaseDialog = new BuyMemberDialog(this, TrainingDetailActivity.class.getSimpleName(), user);
                // Pauses the preview only when it is actually playing. The dismiss listener
                // resumes it only from the paused state, so a video that was stopped stays
                // stopped.
                memberPurchaseDialog.setOnShowListener(dialog -> {
                    dialogShowing = true;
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
                memberPurchaseDialog.setOnDismissListener((dialog) -> {
                    dialogShowing = false;
                    if (videoView != null && videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        videoView.resume();
                        // Redraws the overlay buttons after the dialog in case the purchase
                        // changed the user's access. This has an effect only in fullscreen.
                        refreshActionButtons();
                    }
                });
                memberPurchaseDialog.show();
            } else {
                TrainingActivity.start(this, planId, planInfo, planInfo.getCourseList().get(selectedPosition));
            }
        }
    }


    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(this);
        // Same pause-on-show and resume-on-dismiss handling as the member dialog, tracked through
        // dialogShowing.
        loginDialog.setOnShowListener(dialog -> {
            dialogShowing = true;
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
        loginDialog.setOnDismissListener(dialog -> {
            dialogShowing = false;
            if (videoView != null && videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                videoView.resume();
                refreshActionButtons();
            }
        });
        loginDialog.show();
    }

    @Override
    public void showCourseList(List<CourseItem> courseItems, int selected) {
        bindDescriptions(courseItems, selected);
    }

    @Override
    public void showTrainingDetail(TrainingDetailInfo detailInfo) {
        bindDetail(detailInfo);
    }

    @Override
    public void showStarCourses(StarCourseInfo starCourseInfo) {
        bindStarDetail(starCourseInfo);
    }

    @Override
    public void showSingleCourse(SingleCourseInfo course) {
    }

    @Override
    public void showSingleCourseInfo(SingleCourseInfo singleCourse) {
    }

    @Override
    public void showUser(User user) {
    }

    @Override
    public void showMemberInfo(BuyMemberInfo info) {
    }

    private void bindDetail(TrainingDetailInfo detailInfo) {
        setPlaceholderVisibility(View.GONE, View.VISIBLE);
        planInfo = detailInfo;
        List<TrainingDetailInfo.Description> descriptionList = detailInfo.getDescriptionList();
        List<DescriptionItem> descriptionItemList = new ArrayList<>();
        // Each server description is wrapped in a DescriptionItem, and the whole list is replaced
        // in the adapter.
        for (TrainingDetailInfo.Description description : descriptionList) {
            descriptionItemList.add(new DescriptionItem(description));
        }
        descriptionAdapter.setDescriptions(descriptionItemList);
        descriptionAdapter.notifyDataSetChanged();
        // Only one of these two calls acts, depending on whether the video is fullscreen.
        refreshActionButtons();
        showPriceButton("");
        ImageUtils.loadImage(detailInfo.getBgpic(), backgroundIv, R.color.defaultBg);
        // Picks one of six bundled placeholder images at random, with an index from 0 to 5, for
        // the video poster while it loads or when it fails.
        int index = new Random().nextInt(6);
        com.bumptech.glide.Glide.with(this)
                .load(detailInfo.getPlaypic())
                .placeholder(ResUtils.getDefaultImageRes(index))
                .error(ResUtils.getDefaultImageRes(index))
                .into(videoBgIv);

        titleTv.setText(detailInfo.getTitle());
        courseCountTv.setText(String.format(getResources().getString(R.string.course_lesson), detailInfo.getNum()));
        // The people count must parse as a decimal integer before NumberFormatter formats it.
        String peopleStr = NumberFormatter.formatCount(Integer.parseInt(detailInfo.getPeople()));
        coursePeopleTv.setText(String.format(getResources().getString(R.string.course_practice_situation), peopleStr));
        try {
            int level = Integer.parseInt(detailInfo.getLevel());
            // Shows one marker per level. For example, level 3 reveals fir1 to fir3, and levels
            // above 5 show all five. A non-numeric level is caught and no marker is revealed.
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

        playUrl = detailInfo.getPlayurl();
        // Starts the preview only for the first non-empty URL. Later binds just record playUrl for
        // onResume.
        if (!StringUtils.isEmpty((CharSequence) playUrl) && !urlLoaded) {
            PlayerManager.getInstance().setPlayerType(9999);
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.stop();
                    videoView.play(playUrl);
                }
            });

            urlLoaded = true;
        }
    }

    private void bindStarDetail(StarCourseInfo starInfo) {
        setPlaceholderVisibility(View.GONE, View.VISIBLE);
        this.starInfo = starInfo;
        // isPay and price must be stored before refreshActionButtons and showPriceButton, which
        // read these fields.
        isPay = starInfo.getIspay();
        price = starInfo.getPrice();
        Gson gson = new Gson();
        String starString = gson.toJson(starInfo);
        // A Gson round trip copies the star fields into a TrainingDetailInfo by matching JSON
        // names, so shared code can read planInfo's course list. Fields with no match in
        // StarCourseInfo are left at their defaults.
        planInfo = gson.fromJson(starString, TrainingDetailInfo.class);
        String starPic = starInfo.getLogo();
        String starName = starInfo.getTeacher();
        teacherNameTv.setVisibility(View.VISIBLE);
        teacherLogoIv.setVisibility(View.VISIBLE);
        teacherNameTv.setText(starName);
//        设置头像
        com.bumptech.glide.Glide.with(this)
                .load(starPic)
                .into(teacherLogoIv);

        refreshActionButtons();
        showPriceButton(starInfo.getPrice());

        List<String> descriptionList = starInfo.getTeacherDescriptionList();
        List<StringItem> teacherItems = new ArrayList<>();
        // Each teacher description string is wrapped in a StringItem for the introduction list,
        // which is only made visible on the star path.
        for (String description : descriptionList) {
            teacherItems.add(new StringItem(description));
        }
        teacherIntroRecyclerView.setVisibility(View.VISIBLE);
        teacherAdapter.setIntroductions(teacherItems);
        teacherAdapter.notifyDataSetChanged();

        com.bumptech.glide.Glide.with(this)
                .load(starInfo.getBgpic())
                .centerCrop()
                .placeholder(R.color.defaultBg)
                .error(R.color.defaultBg)
                .into(backgroundIv);
        int index = new Random().nextInt(6);
        com.bumptech.glide.Glide.with(this)
                .load(starInfo.getPlaypic())
                .placeholder(ResUtils.getDefaultImageRes(index))
                .error(ResUtils.getDefaultImageRes(index))
                .into(videoBgIv);
        titleTv.setText(starInfo.getTitle());
        courseCountTv.setText(String.format(getResources().getString(R.string.course_lesson), starInfo.getNum()));
        // As in bindDetail, the people string must be an integer or parseInt throws.
        String peopleStr = NumberFormatter.formatCount(Integer.parseInt(starInfo.getPeople()));
        coursePeopleTv.setText(String.format(getResources().getString(R.string.course_practice_situation), peopleStr));
        playUrl = starInfo.getPlayurl();
        if (!StringUtils.isEmpty((CharSequence) playUrl) && !urlLoaded) {
            PlayerManager.getInstance().setPlayerType(9999);
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.stop();
                    videoView.play(playUrl);
                }

            });

            urlLoaded = true;
        }

    }

    private void bindDescriptions(List<CourseItem> courseItems, int selected) {
        setPlaceholderVisibility(View.GONE, View.VISIBLE);
        selectedPosition = selected;
        // Spacing for the course row: 12 between items and 82 on each side.
        courseRecyclerView.setHorizontalSpacing(12);
        courseRecyclerView.setRightSpace(82);
        courseRecyclerView.setLeftSpace(82);
        courseAdapter.setCourses(courseItems);
        courseAdapter.notifyDataSetChanged();
        courseRecyclerView.setSelectedPosition(selected);
        // Focus moves to the course row only when a course past the first is preselected. At 0,
        // focus stays on startBtn.
        if (selected > 0) {
            courseRecyclerView.requestFocus();
        }
    }

    @Override
    public void showUser2(User user) {
        // Stores the user loaded by loadIntentData's request, then chooses the course load by plan
        // type as the event handlers do.
        this.user = user;
        if (planType == 4) {
            presenter.loadStarCourses(user, planId, planType);
        } else {
            presenter.loadTrainingCourses(user, planId, 0);
        }
    }


    @Override
    public void showOrder(OrderNoInfo info) {
        // Tagging the order with this activity's simple name lets OrderInfoHolder subscribers tell
        // which screen started the purchase.
        info.activityName = TrainingDetailActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(info, info.activityName));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.view_detail_video_view:
                videoFocusIv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters under the class names of the registered event types. Both CurrentUserHolder
        // subscriptions are removed one by one.
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), userInfoSource);//关闭用户信息事件订阅
        EventBus.getInstance().unregister(UserHolder.class.getName(), userLoadSource);//关闭用户登录/恢复事件订阅
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), purchaseSource);
        if (videoView != null) {
            videoView.release();
        }
        // Clearing videoView makes any still-posted play runnables skip playback through their
        // null checks.
        videoView = null;
        courseAdapter = null;
        descriptionAdapter = null;
        teacherAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful payment, a fullscreen video drops back to the windowed layout and the
        // purchase overlay is hidden.
        if (PayHelper.isPaySuccess(requestCode, resultCode, data)) {
            if (null != videoView && videoView.isFullscreen()) {
                videoView.setFullscreen(false);
                goPurchaseTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in fullscreen only leaves fullscreen and hides the overlays. The event is
                // consumed, so the activity stays open.
                if (videoView != null && videoView.isFullscreen()) {
                    videoView.setFullscreen(false);
                    goPurchaseTv.setVisibility(View.GONE);
                    startTv.setVisibility(View.GONE);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Swallows right presses on startBtn so focus cannot move right from it.
                if (startBtn != null && startBtn.isFocused()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
