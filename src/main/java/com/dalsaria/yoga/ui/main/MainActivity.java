/*
 * Runs the main screen: a horizontal tab strip and a view pager show the same list of MainTab
 * pages, while a background image or an intro video plays behind them. onCreate injects the
 * presenter, builds the views, reads the intent extras and subscribes to six event-bus types; each
 * handler runs on the main thread and is unregistered in onDestroy. The presenter supplies the
 * tabs and the user, and bindUser then decides through shouldAutoPlay whether to play or stop the
 * video. Focus, key and dialog callbacks flip suspended and call playVideo, stopVideo or
 * captureBlurBackground, which pauses the video and turns its current frame into a blurred
 * background.
 */
package com.dalsaria.yoga.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.application.image.CircleTransformation;
import com.dalsaria.yoga.provider.business.event.ScrollToTopEvent;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.FlagHolder;
import com.dalsaria.yoga.provider.common.event.StopVideoEvent;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.BaseSingleSuccessObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.util.BitmapUtils;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.ImageUtils;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.UpdateUtils;
import com.dalsaria.yoga.util.VipUtils;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVideoView;
import com.dalsaria.yoga.control.view.FitViewPager;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.base.BaseFragment;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.dialog.UserCenterDialog;
import com.dalsaria.yoga.ui.exit.ExitDialog;
import com.dalsaria.yoga.ui.main.adapter.MainPagerAdapter;
import com.dalsaria.yoga.ui.main.adapter.MainTabAdapter;
import com.dalsaria.yoga.ui.main.basiccourse.BasicCourseFragment;
import com.dalsaria.yoga.ui.main.buymember.BuyMemberFragment;
import com.dalsaria.yoga.ui.main.music.MusicFragment;
import com.dalsaria.yoga.ui.main.star.StarFragment;
import com.dalsaria.yoga.ui.member.BuyCourseResultDialog;
import com.dalsaria.yoga.ui.member.BuyMemberResultDialog;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The activity registers itself as the listener for the pager, the avatar layout, the tab adapter,
 * the update check and the first fragment, so most behaviour comes in through the callbacks below.
 */
public class MainActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        View.OnKeyListener,
        com.dalsaria.palaemon.listener.OnPalaemonFocusListener,
        UpdateUtils.UpdateListener,
        MainTabAdapter.OnTabListener,
        BasicCourseFragment.Callback,
        MainContract.View2 {
    // 移动端
    private static final String MOBILE_USER = "shoujiyonghu";
    /**
     * Static, so it outlives this activity and is shared by every instance. It holds the last page
     * position handled by onPageSelected(int).
     */
    public static int currentTab;
    /**
     * Set by createComponent().inject(this), and set again by the user-refresh and flag handlers,
     * so the object can change during the activity's life; attachView must follow each injection.
     */
    @Inject
    MainPresenter presenter;
    // UI
    FitViewPager contentViewPager;
    /**
     * Tab positions match pager positions because showMainTabs fills this adapter and the pager
     * from the same list.
     */
    MainTabAdapter tabAdapter;
    /**
     * Tab item view for the selected page. It is null until a page is selected or the adapter
     * reports one, and it is used to send focus back to the tab strip.
     */
    View currentTabView;
    FitImageView backgroundImage;
    private FitImageView avatarImage, diamondImage;
    private FitRelativeLayout avatarLayout;
    private FitHorizontalRecyclerView tabRecyclerView;
    //DATA
    private MainPagerAdapter pagerAdapter;
    /**
     * Last user passed to bindUser; while it is null shouldAutoPlay returns false.
     */
    User user;
    /**
     * Read from intent extras in parseIntent; an empty videoUrl disables both autoplay and
     * training.
     */
    private String exitPic, videoUrl, indexTip;
    // HQPlayer
    private FitVideoView videoView;
    /**
     * resumed starts true and goes false only in onPause when ignorePause is not set. ignorePause
     * is consumed by a single pause.
     */
    private boolean resumed = true, ignorePause, videoPlaying;
    /**
     * True after a StopVideoEvent or after focus moves down from the header. It blocks autoplay
     * until the header gets focus again, the back key returns to the tabs, or a new user logs in.
     */
    boolean suspended;
    /**
     * bgDisposable tracks the blur capture, tipDisposable the expired-tip delay and
     * timerDisposable the playback statistic timer.
     */
    private Disposable bgDisposable, tipDisposable, timerDisposable;
    // FitTextView
    private FitTextView expiredTipView;
    // Dialog
    private ExitDialog exitDialog;
    /**
     * Recreated on every avatar click by a logged-in user, unlike exitDialog, which is built once.
     */
    private UserCenterDialog userInfoDialog;
    /**
     * Created on the first purchase result shown while resumed and reused after that.
     */
    BuyMemberResultDialog vipDialog;
    // EventSubscription
    private EventSubscription<TrainingFocusEvent> trainingSubscriber;
    private EventSubscription<TextHolder> statisticSubscriber;
    private EventSubscription<UserHolder> userRefreshSubscriber;
    private EventSubscription<CurrentUserHolder> userUpdateSubscriber;
    private EventSubscription<FlagHolder> flagSubscriber;
    private EventSubscription<StopVideoEvent> stopVideoSubscriber;
    // FLAg
    boolean videoSwitch, showExpiredTip = true;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addContentLayout(R.layout.activity_main);

        // 初始化Activity单独所需要的component
        createComponent().inject(this);

        // Must follow injection and come before initViews and parseIntent, because both can call
        // the presenter (recordEvent, loadMainTabs).
        presenter.attachView(this);

        // 初始化视图
        initViews();

        // 初始化参数
        parseIntent();

        // 观察“训练”事件
        trainingSubscriber = EventBus.getInstance().register(TrainingFocusEvent.class);
        // Focus goes to the start-training button only on page 0 for an untrained user with the
        // video switch on; otherwise it goes back to the selected tab. Unlike shouldAutoPlay, this
        // check ignores suspended and videoUrl.
        trainingSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(trainingSubscriber.new RequestSubscriber<TrainingFocusEvent>() {
                    @Override
                    public void onEvent(TrainingFocusEvent event) {
                        // 首个Tab可自动播放时交给开始训练按钮处理，否则焦点回到当前Tab
                        if (user != null && user.getTrained() == 0 && contentViewPager.getCurrentItem() == 0 && videoSwitch) {
                            FitTextView trainTextView = (FitTextView) findViewById(R.id.header_basic_course_start_training_tv);
                            if (trainTextView != null) trainTextView.requestPalaemonFocus();
                        } else if (currentTabView != null) {
                            currentTabView.requestFocus();
                        }
                    }
                });
        // 观察统计事件
        statisticSubscriber = EventBus.getInstance().register(TextHolder.class);
        statisticSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(statisticSubscriber.new RequestSubscriber<TextHolder>() {
                    @Override
                    public void onEvent(TextHolder holder) {
                        // The text is sent as a statistic name; for example onPageSelected(1)
                        // posts "dh_2", which arrives here.
                        presenter.recordEvent(MainActivity.this, holder.getText());
                    }
                });
        // 观察登录后用户信息刷新事件
        userRefreshSubscriber = EventBus.getInstance().register(UserHolder.class);
        userRefreshSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userRefreshSubscriber.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder holder) {
                        // After a new login the application is given the new token and user before
                        // re-injection, so the fresh component and presenter belong to that user.
                        User u = holder.getUser();
                        // 重新登陆生成Component
                        YogaApplication.instance.login(u.getToken(), u);

                        // 重新创建Component重新为User赋值为新用户
                        createComponent().inject(MainActivity.this);
                        presenter.attachView(MainActivity.this);

                        // Re-enables the expired tip, which bindUser allows only once until a
                        // login.
                        showExpiredTip = true;

                        // 重新加载首页内容
                        presenter.loadMainTabs();

                        // Cleared last so autoplay can resume when the reloaded tabs lead to
                        // loadUser and bindUser.
                        suspended = false;
                    }
                });
        userUpdateSubscriber = EventBus.getInstance().register(CurrentUserHolder.class);
        userUpdateSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userUpdateSubscriber.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onEvent(CurrentUserHolder holder) {
                        // Reached through showRefreshedUser, which posts this event after
                        // presenter.refreshUser.
                        bindUser(holder.getUser());

                        // The refreshed flag is consumed once, so a later user update shows no
                        // second result dialog.
                        if (isRefreshed()) {
                            setRefreshed(false);

                            // An order whose vid is "0" gets the course purchase result; any other
                            // order, or a null one, gets the member result, which shows only while
                            // the activity is resumed.
                            if (null != orderInfo && "0".equals(orderInfo.getVid())) {
                                new BuyCourseResultDialog(MainActivity.this, orderInfo).show();
                            } else {
                                if (getResumed()) {
                                    if (vipDialog == null) {
                                        vipDialog = new BuyMemberResultDialog(MainActivity.this, true, orderInfo);
                                    }
                                    vipDialog.show();
                                }
                            }
                        }
                    }
                });

        // 全局FLAg
        flagSubscriber = EventBus.getInstance().register(FlagHolder.class);
        flagSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(flagSubscriber.new RequestSubscriber<FlagHolder>() {
                    @Override
                    public void onEvent(FlagHolder f) {
                        // Re-injects and re-attaches before refreshing, so the refresh runs on a
                        // presenter built for the current state; its result comes back through
                        // showRefreshedUser.
                        createComponent().inject(MainActivity.this);
                        presenter.attachView(MainActivity.this);
                        presenter.refreshUser();
                    }
                });

        // 停止视频并恢复当前Tab的背景
        stopVideoSubscriber = EventBus.getInstance().register(StopVideoEvent.class);
        stopVideoSubscriber.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(stopVideoSubscriber.new RequestSubscriber<StopVideoEvent>() {
                    @Override
                    public void onEvent(StopVideoEvent event) {
                        // Stops the video and marks playback suspended, so later bindUser or page
                        // changes do not restart it on their own.
                        stopVideo();
                        suspended = true;

                        // The current tab's background is restored in place of the video; the
                        // count check skips an index that has no tab yet.
                        int index = contentViewPager.getCurrentItem();
                        if (tabAdapter.getItemCount() > index) {
                            ImageUtils.loadImage(tabAdapter.getTab(index).getBgPic(), backgroundImage, R.color.defaultBg);
                        }
                    }
                });

        // 检测更新(3秒后启动)
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleSuccessObserver<Long>() {
                    // The subscription handle is not kept, so this run ends only after its three
                    // ticks.
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                    }

                    @Override
                    public void onStart() {
                        // Starts the update check with this activity as listener; the result
                        // arrives in onUpdateResult. The interval emits ticks 0, 1 and 2 one
                        // second apart and then completes.
                        UpdateUtils.startAppUpdate(MainActivity.this, MainActivity.this);
                    }
                });
    }


    /**
     * 解析出入的参数
     */
    private void parseIntent() {
        // Extras from the launching intent fill the exit image, video url, index tip, video
        // switch, tabs and an optional plan to open.
        Intent intent = getIntent();

        exitPic = intent.getStringExtra("extra_exit_pic");
        videoUrl = intent.getStringExtra("extra_video_url");
        indexTip = intent.getStringExtra("extra_index_tip");

        //Flag
        videoSwitch = !"0".equals(intent.getStringExtra("extra_video_switch"));

        // 初始化Tab
        List<MainTab> mainTabList = (List<MainTab>) intent.getSerializableExtra("extra_main_tab");
        // Tabs passed in the intent are shown at once; without them the presenter loads them, and
        // the result comes back to showMainTabs.
        if (mainTabList == null) {
            presenter.loadMainTabs();
        } else {
            showMainTabs(mainTabList);
        }

        // 打开计划详情
        int planId = intent.getIntExtra("plan_id", -1);
        int planType = intent.getIntExtra("plan_type", -1);
        // The plan detail opens only when both id and type are present; -1 marks a missing extra.
        if (planId != -1 && planType != -1) PlanRouter.openPlanDetail(this, planId, planType);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume; loadUser then rebinds the user, so bindUser sees resumed as
        // true and may restart the video.
        resumed = true;
        super.onResume();
        presenter.loadUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending update set ignorePause, so this one pause keeps the video and resumed as they
        // are, then clears the flag.
        if (!ignorePause) {
            stopVideo();
            resumed = false;
        } else {
            ignorePause = false;
        }
        // tipDisposable is the expired-tip delay; the playback timer runs until onDestroy.
        if (tipDisposable != null) tipDisposable.dispose();
        // Cancels a blur capture still in flight, so no frame is applied to the background while
        // the activity is paused.
        if (bgDisposable != null) bgDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Each subscription is removed under the same class whose name it was registered with in
        // onCreate.
        EventBus.getInstance().unregister(TrainingFocusEvent.class.getName(), trainingSubscriber);
        EventBus.getInstance().unregister(TextHolder.class.getName(), statisticSubscriber);
        EventBus.getInstance().unregister(UserHolder.class.getName(), userRefreshSubscriber);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), userUpdateSubscriber);
        EventBus.getInstance().unregister(FlagHolder.class.getName(), flagSubscriber);
        EventBus.getInstance().unregister(StopVideoEvent.class.getName(), stopVideoSubscriber);
        // The playback timer runs across pauses and is disposed only here.
        if (timerDisposable != null) timerDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backgroundImage = (FitImageView) findViewById(R.id.activity_main_background_iv);

        avatarLayout = (FitRelativeLayout) findViewById(R.id.activity_main_avatar_rl);
        // The avatar is the one view in this class with custom focus, click and key handling, all
        // routed to this activity.
        avatarLayout.setOnPalaemonFocusListener(this);
        avatarLayout.setOnClickListener(this);
        avatarLayout.setOnKeyListener(this);

        avatarImage = (FitImageView) findViewById(R.id.activity_main_avatar_iv);
        diamondImage = (FitImageView) findViewById(R.id.activity_main_diamond_iv);

        tabRecyclerView = (FitHorizontalRecyclerView) findViewById(R.id.activity_main_tab_recycler_view);
        tabAdapter = new MainTabAdapter();
        tabAdapter.setListener(this);
        // The tab adapter is set as a sub adapter of a SeizeAdapter, which the recycler view then
        // uses.
        com.wangjie.seizerecyclerview.SeizeAdapter tabPickerAdapter = new com.wangjie.seizerecyclerview.SeizeAdapter();
        tabPickerAdapter.setSubAdapters(tabAdapter);
        tabRecyclerView.setAdapter(tabPickerAdapter);

        tabRecyclerView.setOnChildViewHolderSelectedListener(new com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // When no tab view is known yet and item 0 is selected, onPageSelected(0) is
                // called here, because the pager gives no selection callback for the page it
                // starts on.
                if (currentTabView == null && position == 0) {
                    MainActivity.this.onPageSelected(position);
                }
            }
        });

        contentViewPager = (FitViewPager) findViewById(R.id.activity_main_view_pager);
        contentViewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps up to three pages on each side alive, so all four fragments built in
        // showMainTabs stay in memory.
        contentViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(pagerAdapter);

        videoView = (FitVideoView) findViewById(R.id.activity_video_view);

        // A touch-mode device is recorded once as a mobile user statistic.
        if (contentViewPager.isInTouchMode()) presenter.recordEvent(this, MOBILE_USER);

        expiredTipView = (FitTextView) findViewById(R.id.activity_main_expired_tip_tv);

        // Started here and not in onResume, so it runs once per activity.
        startPlaybackTimer();
    }

    @Override
    public void showUser(User user) {
        // Called by the presenter after loadUser.
        bindUser(user);
    }

    private void bindUser(User user) {
        // Stored before anything else, because shouldAutoPlay below reads this field.
        this.user = user;

        // Glide loads the logo cropped to a circle, with the default user icon as placeholder and
        // on error.
        com.bumptech.glide.Glide.with(this)
                .load(user.getLogo())
                .transform(new CircleTransformation(this))
                .placeholder(R.drawable.icon_user)
                .error(R.drawable.icon_user)
                .into(avatarImage);
        // The VIP badge comes from VipUtils for this user.
        diamondImage.setBackgroundResource(VipUtils.getVipIcon(user));

        // 如果退出对话框正在显示，则关闭它
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        // 如果个人信息对话框正在显示，则关闭它
        if (userInfoDialog != null && userInfoDialog.isShowing()) userInfoDialog.dismiss();

        // Autoplay needs the activity to be resumed as well as the shouldAutoPlay conditions;
        // otherwise the video is stopped and hidden.
        if (shouldAutoPlay() && resumed) playVideo();
        else stopVideo();

        // 显示用户的过期提示信息
        if (user == User.USER_NOT_LOGIN) return;
        // The presenter stores per token how many times the tip has been shown.
        Integer count = presenter.getValue(user.getToken());
        // With a limit of 3, the tip shows while the stored count is missing, 1 or 2, and stops
        // once it reaches 3. It also needs a non-empty tip and showExpiredTip still true.
        if (user.getExpiredTipCount() != null && !StringUtils.isEmpty(user.getExpiredTip()) && (count == null || count < user.getExpiredTipCount()) && showExpiredTip) {
            expiredTipView.setText(user.getExpiredTip());

            // The tip appears 3000 ms after binding; tipDisposable lets onPause cancel it before
            // it shows.
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxTransformers.schedulerIo())
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(new BaseSingleSuccessObserver<Long>() {
                        @Override
                        public void onStart() {
                            expiredTipView.setVisibility(View.VISIBLE);
                            AnimatorSet animatorSet = new AnimatorSet();
                            // Ten keyframes over 5400 ms give nine 600 ms steps: the tip fades in
                            // over the first step, stays opaque, and fades out over the last.
                            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(expiredTipView, "alpha", 0, 1, 1, 1, 1, 1, 1, 1, 1, 0);
                            // The slide starts one measured width to the left and returns to it at
                            // the end, in step with the fade.
                            int offset = -expiredTipView.getMeasuredWidth();
                            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(expiredTipView, "translationX", offset, 0, 0, 0, 0, 0, 0, 0, 0, offset);
                            animatorSet.playTogether(alphaAnimator, translationXAnimator);
                            animatorSet.setDuration(5400);
                            animatorSet.start();

                            // Cleared once the tip shows, so later bindUser calls in this session
                            // do not show it again.
                            showExpiredTip = false;

                            // The count is read again when the tip shows and then raised by one,
                            // starting at 1 when none is stored.
                            Integer count = presenter.getValue(user.getToken());
                            count = count == null ? Integer.valueOf(1) : count + 1;
                            presenter.saveValue(user.getToken(), count);
                        }

                        @Override
                        public void onSubscribeImpl(Disposable b) {
                            tipDisposable = b;
                        }
                    });
        } else {
            expiredTipView.setVisibility(View.GONE);
        }
    }


    /**
     * 播放视频
     */
    private void playVideo() {
        videoView.setVisibility(View.VISIBLE);

        // A player that is preparing, prepared or playing is left alone, so repeated calls do not
        // restart the video.
        switch (videoView.getPlayerState()) {
            case PLAYER_STATE_PREPARING:
            case PLAYER_STATE_PREPARED:
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                break;
            default:
                // A paused video resumes from its frame; any other state stops the player and
                // posts play, so play runs after the stop call.
                if (videoView.getPlayerState() == com.dalsaria.hqplayer.constant.PlayerState.PLAYER_STATE_PAUSED) {
                    videoView.resume();
                } else {
                    videoView.stop();
                    videoView.post(() -> videoView.play(videoUrl));
                }
                // Set only in the branch that starts or resumes playback; the statistic timer
                // reads it.
                videoPlaying = true;
        }
    }

    /**
     * 停止播放视频
     */
    final void stopVideo() {
        // Hides and stops the player whatever its state; callers use this to cancel autoplay.
        videoView.setVisibility(View.GONE);
        videoView.stop();
        videoPlaying = false;
    }

    /**
     * 暂停视频，并以当前画面生成模糊背景图
     */
    private void captureBlurBackground() {
        // Only a playing video is captured or paused; in any other state this does nothing.
        switch (videoView.getPlayerState()) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                // On page 0 the current frame is captured and blurred in the background. On other
                // pages the video is only hidden and paused, leaving the tab's background image in
                // view.
                if (contentViewPager.getCurrentItem() == 0) {
                    // Disposing the previous capture keeps two blurs from racing to set the
                    // background.
                    if (bgDisposable != null) bgDisposable.dispose();
                    // Pausing and capturing happen on the main thread; a null frame completes with
                    // no item, so the background stays as it was.
                    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                        videoView.pause();
                        Bitmap bitmap = videoView.captureFrame();
                        if (bitmap != null) emitter.onNext(bitmap);
                        emitter.onComplete();
                    })
                            .subscribeOn(RxTransformers.schedulerMain())
                            .observeOn(RxTransformers.schedulerIo())
                            .map(o -> o == null ? null : BitmapUtils.createBlurDrawable(o, 6, 4))
                            .observeOn(RxTransformers.schedulerMain())
                            .subscribe(new BaseSingleObserver() {
                                @Override
                                public void onSubscribeImpl(Disposable b) {
                                    bgDisposable = b;
                                }

                                @Override
                                public void onSuccessImpl(Object o) {
                                    showBlurDrawable((BitmapDrawable) o);
                                }

                                @Override
                                public void onApiError(ApiException e) {
                                    showError(e.getMessage());
                                }

                                public void showBlurDrawable(BitmapDrawable bitmapDrawable) {
                                    // The video is hidden only once a blurred image has replaced
                                    // it.
                                    if (bitmapDrawable != null) {
                                        backgroundImage.setImageDrawable(bitmapDrawable);
                                        videoView.setVisibility(View.GONE);
                                    }
                                }
                            });
                } else {
                    videoView.setVisibility(View.GONE);
                    videoView.pause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示首页Tab
     */
    @Override
    public void showMainTabs(List<MainTab> mainTabs) {
        // A null list leaves the tabs and pages as they were.
        if (mainTabs != null) {
            tabAdapter.setTabs(mainTabs);
            tabAdapter.notifyDataSetChanged();

            Bundle bundle;
            BaseFragment fragment = null;
            List<BaseFragment> fragmentList = new ArrayList<>();
            // Position decides the fragment type: 0 is the basic course page with this activity as
            // its callback, 1 star, 2 music, 3 buy member. Each page gets its tab id and the index
            // tip.
            for (int i = 0; i < mainTabs.size(); i++) {
                bundle = new Bundle();

                int tabId = mainTabs.get(i).getTabId();
                bundle.putInt("extra_main_tab_id", tabId);

                bundle.putString("extra_main_index_tip", indexTip);

                switch (i) {
                    case 0:
                        fragment = new BasicCourseFragment();
                        BasicCourseFragment basicCourseFragment = (BasicCourseFragment) fragment;
                        basicCourseFragment.setListener(this);
                        break;
                    case 1:
                        fragment = new StarFragment();
                        break;
                    case 2:
                        fragment = new MusicFragment();
                        break;
                    case 3:
                        fragment = new BuyMemberFragment();
                        break;
                    default:
                        break;
                }
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            // Pages are set after the tab adapter, so the two lists line up position by position.
            pagerAdapter.setFragments(fragmentList);
            pagerAdapter.notifyDataSetChanged();

            // The user is loaded after the pages are set, so bindUser judges autoplay against the
            // new pager.
            presenter.loadUser();
        }
    }

    /**
     * 显示刷新后的用户信息
     */
    @Override
    public void showRefreshedUser(User user) {
        // Posts the user on the bus, so the userUpdateSubscriber handler binds it and handles any
        // purchase result.
        EventBus.getInstance().post(new CurrentUserHolder(user));
    }

    /**
     * 退出事件
     */
    @Override
    public void onBackPressed() {
        // The exit dialog is built once. Showing it blurs or pauses the video, and dismissing it
        // restarts autoplay when the conditions still hold.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.setOnShowListener(di -> captureBlurBackground());
            exitDialog.setOnDismissListener(di -> {
                if (shouldAutoPlay()) playVideo();
            });
        }

        // The exit image is set on each show, but only when one was passed in.
        if (!TextUtils.isEmpty(exitPic)) exitDialog.setSource(exitPic);
        exitDialog.show();
    }

    @Override
    public void onTabClick(int position) {
        // Changing the page goes through onPageSelected, which updates the tab look and
        // background.
        contentViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabItemSelectedAndUnFocused(View view) {
        // Remembers the selected tab view so focus can be sent back to it.
        currentTabView = view;
    }

    @Override
    public void onTabDownPressed() {
    }

    private boolean shouldAutoPlay() {
        // All six conditions must hold: a known untrained user, page 0, video switch on, not
        // suspended, and a non-empty video url.
        return user != null && user.getTrained() == 0 && contentViewPager.getCurrentItem() == 0 && videoSwitch && !suspended && !StringUtils.isEmpty(videoUrl);
    }

    @Override
    public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are recorded one-based, so position 0 is sent as "dh_1".
        EventBus.getInstance().post(new TextHolder("dh_" + (position + 1)));
        currentTab = position;

        // Leaving page 0, or failing any autoplay condition, pauses the video instead of stopping
        // it, so it can resume from the same frame.
        if (shouldAutoPlay()) {
            playVideo();
            EventBus.getInstance().post(new TextHolder("jckc_video_1"));
        } else captureBlurBackground();

        // The previous tab's title goes back to white and its underline is hidden before the new
        // tab is marked.
        if (currentTabView != null) {
            ((FitTextView) currentTabView.findViewById(R.id.adapter_tab_title_tv)).setTextColor(Color.WHITE);
            ((FitImageView) currentTabView.findViewById(R.id.adapter_tab_bottom_line_iv)).setVisibility(View.GONE);
        }
        // Can be null when the layout manager has no view for that position yet.
        currentTabView = tabRecyclerView.getLayoutManager().findViewByPosition(position);
        if (currentTabView != null) {
            ((FitImageView) currentTabView.findViewById(R.id.adapter_tab_bottom_line_iv)).setVisibility(View.VISIBLE);
        }

        int index = position;
        // The count check skips a page that has no tab entry yet.
        if (tabAdapter.getItemCount() > index) {
            ImageUtils.loadImage(tabAdapter.getTab(index).getBgPic(), backgroundImage, R.color.defaultBg);
        }

        if (currentTabView != null) currentTabView.setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.activity_main_avatar_rl:
                avatarImage.setBackgroundResource(hasFocus ? R.drawable.shape_main_avatar_frame_focus : R.drawable.shape_main_avatar_frame_default);
                // Focus scales the avatar from 1.0 to 1.1 and losing focus scales it back, both
                // over 300 ms.
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
                ObjectAnimator.ofPropertyValuesHolder(avatarLayout, pvhX, pvhY).setDuration(300).start();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean needReturnResult;
        // Back pressed while focus is away from the tab strip returns focus to the current tab,
        // scrolls content to the top and ends suspension instead of exiting.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && currentTabView != null && !currentTabView.hasFocus()) {
            ((com.dalsaria.palaemon.view.PalaemonView) currentTabView).requestPalaemonFocus();
            EventBus.getInstance().post(new ScrollToTopEvent());
            suspended = false;
            if (shouldAutoPlay()) playVideo();
            // In touch mode the back key also opens the exit dialog.
            if (avatarImage != null && avatarImage.isInTouchMode()) {
                onBackPressed();
            }
            needReturnResult = true;
        } else {
            // Other keys, and back while a tab already has focus, get the default handling, which
            // for back calls onBackPressed.
            needReturnResult = super.onKeyDown(keyCode, event);
        }
        return needReturnResult;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_avatar_rl:
                // A logged-in user gets a new user center dialog that pauses the video while shown
                // and restarts autoplay on dismiss. Otherwise login starts through the touch-mode
                // path or the login dialog.
                if (user != null && user.isLogin()) {
                    userInfoDialog = new UserCenterDialog(this);
                    userInfoDialog.setOnShowListener(dialog -> captureBlurBackground());
                    userInfoDialog.setOnDismissListener(dialog -> {
                        if (shouldAutoPlay()) {
                            playVideo();
                        }
                    });
                    userInfoDialog.show();
                } else {
                    if (avatarImage.isInTouchMode()) WXEntryActivity.launchWeChatLogin(this);
                    else new LoginDialog(this).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean needReturnResult = false;
        // Only key-down events on the avatar are handled; everything else returns false so default
        // handling goes on.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.activity_main_avatar_rl:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left from the avatar shakes it and consumes the key.
                            FocusMover.shakeHorizontal(view);
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down jumps to the start-training button only when autoplay
                            // conditions hold. Otherwise the key is not consumed and focus moves
                            // as usual.
                            FitTextView trainTextView = (FitTextView) findViewById(R.id.header_basic_course_start_training_tv);
                            if (shouldAutoPlay() && trainTextView != null) {
                                trainTextView.requestPalaemonFocus();
                                return true;
                            }
                    }
            }
        }
        return needReturnResult;
    }

    @Override
    public void onReloadClick(View view) {
        super.onReloadClick(view);
        // Reloads the tabs, which in turn reloads the user.
        presenter.loadMainTabs();
    }

    @Override
    public void onUpdateResult(boolean needUpdate) {
        // True makes the next onPause keep the video and resumed unchanged.
        ignorePause = needUpdate;
    }

    private void startPlaybackTimer() {
        // Emits once a second for 30 ticks, 0 to 29. Whenever the video is playing at a tick, the
        // "jckc_video_2" statistic is posted.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(30)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleSuccessObserver<Long>() {
                    @Override
                    public void onSubscribeImpl(Disposable b) {
                        timerDisposable = b;
                    }

                    @Override
                    public void onStart() {
                        if (videoPlaying) {
                            EventBus.getInstance().post(new TextHolder("jckc_video_2"));
                        }
                    }
                });
    }

    @Override
    public void onHeaderFocused() {
        // Focus back on the header ends suspension and restarts autoplay when the other conditions
        // hold.
        suspended = false;
        if (shouldAutoPlay()) playVideo();
    }

    @Override
    public void onMoveDownFromHeader() {
        // Moving into the content suspends autoplay and pauses the video into a blurred
        // background.
        suspended = true;
        captureBlurBackground();
    }

    @Override
    public void onMoveUpFromHeader() {
        // Focus moves from the header to the selected tab, if one is known.
        if (currentTabView != null) currentTabView.requestFocus();
    }

    @Override
    public void onStartTrainingClicked() {
        // Starting training pauses the video into a blurred background, as opening a dialog does.
        captureBlurBackground();
    }

    @Override
    public boolean isTrainingEnabled() {
        // Training needs only the video switch and a url, not the user or page checks of
        // shouldAutoPlay.
        return videoSwitch && !StringUtils.isEmpty(videoUrl);
    }

    @Override
    public void onConfirmStartTraining() {
        // Restarts the video once training is confirmed, if the autoplay conditions still hold.
        if (shouldAutoPlay()) playVideo();
    }
}
