/*
 * Base screen for a training plan's detail page. It shows a preview video, plan info and a
 * horizontal course list, and leaves loading, playback and button labels to subclasses through
 * abstract hooks. onCreate injects the two presenters, attaches this view to both, builds the
 * views and reads the plan id and type from the intent. It then calls the subclass loaders, whose
 * course results come back through showCourseList into bindCourseList. Clicks on the start
 * controls go to playTraining, while a click on the inline video switches it to fullscreen and
 * shows the start or price label. The dialogShowing flag is shared between the login dialog
 * listeners and onResume/onPause, so the dialog pauses and resumes playback instead of the
 * lifecycle restarting it.
 */
package com.dalsaria.yoga.ui.detail.mode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
import com.dalsaria.yoga.control.view.FitVideoView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.detail.DetailContract;
import com.dalsaria.yoga.ui.detail.DetailPresenter;
import com.dalsaria.yoga.ui.detail.adapter.CourseAdapter;
import com.dalsaria.yoga.ui.detail.adapter.CourseViewHolder;
import com.dalsaria.yoga.ui.detail.adapter.DescriptionAdapter;
import com.dalsaria.yoga.ui.detail.adapter.IntroductionAdapter;
import com.dalsaria.yoga.ui.detail.item.CourseItem;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.member.BuyContract;
import com.dalsaria.yoga.ui.member.BuyPresenter;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.PayHelper;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses supply isPurchased, the three loaders, playTraining, onVideoSelected, the two text
 * setters and onTabDownPressed. The fields are package-visible so those subclasses can read and
 * set them.
 */
public abstract class TrainingDetailActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener,
        FitVideoView.OnFitVideoViewListener, BuyContract.View2, DetailContract.View2, CourseViewHolder.CourseClickListener {

    FitImageView defaultBackgroundImage;
    FitImageView videoFocusImage;
    FitImageView videoBackgroundImage;
    FitTextView titleText;
    FitTextView priceText;
    FitImageView coverImage;

    FitTextView coursePeopleText;

    FitTextView courseCountText;
    FitVideoView videoView;

    FitImageView backgroundImage;

    FitHorizontalRecyclerView courseRecyclerView;
    CourseAdapter courseListAdapter;
    FitVerticalRecyclerView descRecyclerView;
    DescriptionAdapter descContentAdapter;
    FitVerticalRecyclerView contentRecyclerView;
    IntroductionAdapter introductionAdapter;

    FitTextView startText;
    FitTextView startButton;

    FitTextView descText;
    /**
     * Held so onDestroy can cancel a pending run. Each startPlayCourseTask call replaces it.
     */
    private PlayCourseTask playCourseTask;
    @Inject
    DetailPresenter presenter;
    @Inject
    BuyPresenter commonPresenter;

    /**
     * A null or logged-out user makes a purchase click go to login first.
     */
    User currentUser;

    String coverUrl;
    String videoUrl;
    String title;
    String price;
    String subtitle;
    /**
     * Index into the course list of the course to play. It is set from the start position when the
     * list is bound and from each course click, and PlayCourseTask reads it.
     */
    int selectedPosition;
    int planId;
    int planType;
    /**
     * Set to 2 when a purchase click arrives while the user is not logged in, recording that the
     * purchase was deferred to login.
     */
    int pendingAction;

    TrainingDetailInfo trainingInfo;
    StarCourseInfo starCourseInfo;

    /**
     * Set inside PlayCourseTask's posted runnable once course playback has been started.
     */
    boolean videoStarted;
    boolean paused;
    /**
     * True from the login dialog's show until its dismiss. While it is set, onResume and onPause
     * leave the player alone so the dialog listeners control pause and resume.
     */
    boolean dialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_detail);
        // Injection must run before attachView and before readIntentExtras, which calls
        // presenter.loadUser().
        createComponent().inject(this);
        presenter.attachView(this);
        commonPresenter.attachView(this);

        // initViews must run before the loaders because their results bind into the views it looks
        // up. readIntentExtras must run before them because they take planType.
        initViews();
        readIntentExtras();
        loadPlan(planType);
        loadCourseList(planType);
        loadPlanInfo(planType);
        // Records a view event tagged with the plan id, so plan 7 gives "jhck_ck_7".
        presenter.recordEvent(this, "jhck_ck_" + planId);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to 0 for both the id and the type.
        planId = intent.getIntExtra("plan_id", 0);
        planType = intent.getIntExtra("plan_type", 0);
        presenter.loadUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the login dialog is up, its dismiss listener resumes playback, so resuming the
        // activity does nothing here.
        if (!dialogShowing) {
            // With no preview URL there is nothing to restart, and the info views keep their
            // current state.
            if (StringUtils.isEmpty((CharSequence) videoUrl)) {
                return;
            }
            // Hides the default background and shows the count and people texts, matching the
            // state after the list is bound.
            setInfoVisibility(View.GONE, View.VISIBLE);
            // Returning to the screen drops fullscreen and hides the fullscreen start label, so
            // the preview restarts in the inline window.
            if (videoView.isFullscreen()) {
                videoView.setFullscreen(false);
            }
            if (startText != null) {
                startText.setVisibility(View.GONE);
            }
            // Deferred to the view's message queue. The null check covers onDestroy clearing
            // videoView before the runnable runs, and stop followed by play restarts the preview
            // from the beginning.
            videoView.post(() -> {
                if (videoView != null) {
                    videoView.stop();
                    videoView.play(videoUrl);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same rule as onResume: the dialog's show listener has already paused the video, so the
        // player is not stopped while the dialog is up.
        if (!dialogShowing) {
            if (videoView == null) {
                return;
            }
            videoView.stop();
        }
    }


    final void initViews() {
        videoView = (FitVideoView) findViewById(R.id.view_detail_video_view);
        videoView.setOnClickListener(this);
        videoView.setOnFocusChangeListener(this);
        videoView.setOnFitVideoViewListener(this);
        // Gives the inline video a fixed size and position through ScreenFitter.
        ScreenFitter.getInstance().setLayout(videoView, 854, 478, 90, 90, 0, 0);

        videoFocusImage = (FitImageView) findViewById(R.id.view_video_focus_iv);
        videoBackgroundImage = (FitImageView) findViewById(R.id.view_detail_video_background_iv);
        backgroundImage = (FitImageView) findViewById(R.id.view_detail_background_iv);

        defaultBackgroundImage = (FitImageView) findViewById(R.id.view_detail_bg_default);
        titleText = (FitTextView) findViewById(R.id.view_detail_title_tv);
        courseCountText = (FitTextView) findViewById(R.id.view_detail_course_count_tv);
        coursePeopleText = (FitTextView) findViewById(R.id.view_detail_course_people_tv);
        startText = (FitTextView) findViewById(R.id.activity_training_detail_start_tv);
        startText.setOnClickListener(this);
        // Pointing every focus direction at the label itself keeps focus on the fullscreen start
        // label, so key presses cannot move to views behind the video.
        startText.setFocusLeftView(startText);
        startText.setFocusRightView(startText);
        startText.setFocusUpView(startText);
        startText.setFocusDownView(startText);
        startButton = (FitTextView) findViewById(R.id.view_detail_start_btn);
        startButton.setOnClickListener(this);
        // From the bottom button, moving up or left returns focus to the video.
        startButton.setFocusUpView(videoView);
        startButton.setFocusLeftView(videoView);

        descContentAdapter = new DescriptionAdapter();
        SingleTypeAdapter descAdapter = SingleTypeAdapter.create(descContentAdapter);
        descRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.view_detail_desc_content);
        descRecyclerView.setAdapter(descAdapter);
        courseRecyclerView = (FitHorizontalRecyclerView) findViewById(R.id.view_detail_recycler_view);
        courseListAdapter = new CourseAdapter(this);
        SingleTypeAdapter adapter = SingleTypeAdapter.create(courseListAdapter);
        courseRecyclerView.setAdapter(adapter);
        // The subclass hook runs before initFocusRoutes, so the routes set there for the video and
        // the course list take precedence over any the hook sets on those same views.
        onTabDownPressed();
        initFocusRoutes();
        // Starts with the default background shown and the count texts hidden until course content
        // is bound.
        setInfoVisibility(View.VISIBLE, View.GONE);
    }

    abstract void onTabDownPressed();

    /**
     * From the video, right goes to the start button and down to the course list, and the list
     * routes up back to the video.
     */
    void initFocusRoutes() {
        videoView.setNextFocusRightId(R.id.view_detail_start_btn);
        videoView.setNextFocusDownId(R.id.view_detail_recycler_view);
        courseRecyclerView.setFocusUpView(videoView);
    }

    /**
     * Creates a new task on every call, and only the most recent one is kept for cancellation in
     * onDestroy.
     */
    void startPlayCourseTask() {
        playCourseTask = new PlayCourseTask();
        playCourseTask.execute();
    }

    abstract boolean isPurchased();

    @Override
    public void showTrainingDetail(TrainingDetailInfo info) {

    }

    @Override
    public void showCourseList(List<CourseItem> courses, int startPosition) {
        bindCourseList(courses, startPosition);
    }

    /**
     * Shows the info texts, stores startPosition as the selected course and applies fixed item
     * spacing before handing the list to the adapter. Focus moves into the list only for a start
     * position above 0: resuming at course 3 focuses the list, while 0 leaves focus where it was.
     */
    final void bindCourseList(List<CourseItem> courses, int startPosition) {
        setInfoVisibility(View.GONE, View.VISIBLE);
        selectedPosition = startPosition;
        courseRecyclerView.setHorizontalSpacing(12);
        courseRecyclerView.setRightSpace(82);
        courseRecyclerView.setLeftSpace(82);
        courseListAdapter.setCourses(courses);
        courseListAdapter.notifyDataSetChanged();
        courseRecyclerView.setSelectedPosition(startPosition);
        if (startPosition > 0) {
            courseRecyclerView.requestFocus();
        }
    }

    @Override
    public void showSingleCourse(SingleCourseInfo info) {

    }

    @Override
    public void showStarCourses(StarCourseInfo info) {

    }

    @Override
    public void showSingleCourseInfo(SingleCourseInfo info) {

    }

    @Override
    public void showUser(User user) {

    }

    @Override
    public void showMemberInfo(BuyMemberInfo info) {
    }

    abstract void loadPlan(int planType);

    abstract void loadCourseList(int planType);

    abstract void loadPlanInfo(int planType);

    abstract void playTraining(boolean fullScreen);

    abstract void onVideoSelected();

    /**
     * A locked course starts the training through the subclass with fullScreen set to true.
     */
    @Override
    public void onLockedClick(View view, int position) {
        selectedPosition = position;
        playTraining(true);
    }

    /**
     * An unlocked course is only selected, and the subclass decides what to show for it.
     */
    @Override
    public void onUnlockedClick(View view, int position) {
        selectedPosition = position;
        onVideoSelected();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.activity_training_detail_start_tv:
            case R.id.view_detail_start_btn:
                // Both start controls record "jhck_xl_" plus the plan id and start the plan with
                // fullScreen set to false.
                presenter.recordEvent(this, "jhck_xl_" + planId);
                playTraining(false);
                break;
            case R.id.view_detail_video_view:
                // The first click on the inline video enlarges it and shows the start label. A
                // click while already fullscreen does nothing here.
                if (!videoView.isFullscreen()) {
                    videoView.setFullscreen(true);
                    showVideoStartButton();
                }
                break;
            case R.id.activity_training_detail_purchase_super_vip_tv:
                if (currentUser == null || !currentUser.isLogin()) {
                    // Remember the purchase and ask the user to log in first
                    pendingAction = 2;
                    // Passing "1" opens the login dialog with that goods code instead of the plain
                    // dialog.
                    showPayDialog("1");
                } else {
                    // In touch mode the purchase goes through WeChat pay. Otherwise an order is
                    // created.
                    if (backgroundImage.isInTouchMode()) {
                        commonPresenter.payWithWechat(this, "1");
                    } else {
                        commonPresenter.createOrder("1");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only in fullscreen. An unpurchased plan with a known price gets the formatted price
     * text with the price highlighted, laid out 382 wide to fit it. An unpurchased plan without a
     * price gets the plain purchase text, and a purchased plan gets the start text, both laid out
     * 330 wide.
     */
    final void showVideoStartButton() {
        if (videoView == null || !videoView.isFullscreen()) {
            return;
        }
        startText.setVisibility(View.VISIBLE);
        startText.requestPalaemonFocus();
        startText.bringToFront();
        // The string resource is cast to String, so a styled resource would not fit this cast.
        String buttonText = (String) getResources().getText(R.string.course_start_training);
        CharSequence priceText = getResources().getText(R.string.course_purchase);
        if (!isPurchased()) {
            if (!TextUtils.isEmpty(price)) {
                CharSequence fullText = String.format(getResources().getString(R.string.course_star_price_desc), price);
                priceText = FontHelper.getInstance().buildSpannable(fullText.toString(), price);
                ScreenFitter.getInstance().setLayout(startText, 382, 84, 769, 906, 769, 90);
            } else {
                ScreenFitter.getInstance().setLayout(startText, 330, 84, 795, 906, 795, 90);
            }
            setStartText(priceText);
        } else {
            ScreenFitter.getInstance().setLayout(startText, 330, 84, 795, 906, 795, 90);
            setStartText(buttonText);
        }
    }

    abstract void setStartText(CharSequence text);

    /**
     * Inline counterpart of showVideoStartButton. It runs only when not fullscreen, hides the
     * fullscreen label and moves focus to the bottom button. The width is 422 when an unpurchased
     * plan shows a price and 382 in every other case, with the same price, purchase or start text
     * choice.
     */
    final void showBottomButton(String price) {
        if (!videoView.isFullscreen()) {
            startText.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            startButton.requestPalaemonFocus();
            CharSequence buttonText = getResources().getText(R.string.course_start_training);
            CharSequence purchaseText = getResources().getText(R.string.course_purchase);
            if (!isPurchased()) {
                if (!TextUtils.isEmpty(price)) {
                    CharSequence fullText = String.format(getResources().getString(R.string.course_star_price_desc), price);
                    purchaseText = FontHelper.getInstance().buildSpannable(fullText.toString(), price);
                    ScreenFitter.getInstance().setLayout(startButton, 422, 100, 1004, 468, 0, 0);
                } else {
                    ScreenFitter.getInstance().setLayout(startButton, 382, 100, 1004, 468, 0, 0);
                }
                setPurchaseText(purchaseText);
            } else {
                ScreenFitter.getInstance().setLayout(startButton, 382, 100, 1004, 468, 0, 0);
                setPurchaseText(buttonText);
            }
        }
    }

    abstract void setPurchaseText(CharSequence text);

    /**
     * The first argument drives the default background, and the second drives both info texts
     * together.
     */
    final void setInfoVisibility(int background, int text) {
        defaultBackgroundImage.setVisibility(background);
        courseCountText.setVisibility(text);
        coursePeopleText.setVisibility(text);
    }

    final void showDefaultPayDialog() {
        showPayDialog("");
    }

    /**
     * In touch mode, login goes through the WeChat login activity and no dialog or playback
     * handling happens. Otherwise a LoginDialog is built, carrying the goods code when one is
     * given.
     */
    private void showPayDialog(String
                                       good) {
        if (startText != null && startText.isInTouchMode()) {
            WXEntryActivity.launchWeChatLogin(this);
        } else {
            LoginDialog dialog;
            if (StringUtils.isEmpty((CharSequence) good)) {
                dialog = new LoginDialog(this);
            } else {
                dialog = new LoginDialog(this, good);
            }
            // Showing the dialog sets dialogShowing and pauses the video only if it is in one of
            // the two playing states.
            dialog.setOnShowListener(di -> {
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
            // Dismissing the dialog clears the flag and resumes only a paused player. It then
            // re-shows the label or bottom button that matches the current fullscreen state, using
            // the stored price.
            dialog.setOnDismissListener(di -> {
                dialogShowing = false;
                if (videoView != null && videoView.getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                    videoView.resume();
                    if (videoView.isFullscreen()) {
                        showVideoStartButton();
                    } else {
                        showBottomButton(price);
                    }
                }
            });
            dialog.show();
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus frame image follows the video's focus, because this listener is registered
        // only on the video.
        videoFocusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayStateClear() {

    }

    @Override
    protected void onDestroy() {
        // Each subscription is unregistered under its holder class name before teardown.
        EventBus.getInstance().unregister(UserHolder.class.getName(), planSubscription);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), courseSubscription);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), memberSubscription);

        // Cancelling stops a pending task from posting playback after the screen is torn down.
        if (playCourseTask != null && !playCourseTask.isCancelled()) {
            playCourseTask.cancel(true);
        }
        if (videoView != null) {
            videoView.release();
        }
        // The posted runnables check videoView, so nulling it turns any late runnable into a
        // no-op.
        videoView = null;
        courseListAdapter = null;
        descContentAdapter = null;
        introductionAdapter = null;
        super.onDestroy();
    }

    EventSubscription<UserHolder> planSubscription;
    EventSubscription<CurrentUserHolder> courseSubscription;
    EventSubscription<?> memberSubscription;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful payment the video leaves fullscreen, so the inline view and its
        // controls show again.
        if (PayHelper.isPaySuccess(requestCode, resultCode, data)) {
            if (videoView != null && videoView.isFullscreen()) {
                videoView.setFullscreen(false);
            }
        }
    }


    // Plays the selected course in fullscreen on the UI thread
    @SuppressLint("StaticFieldLeak")
    class PlayCourseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the default background before playback is posted.
            defaultBackgroundImage.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The background step only posts back to the video's queue, so stop, play and
            // fullscreen all run on the UI thread.
            if (videoView != null) {
                videoView.post(() -> {
                    // the screen may have been closed, clearing the view, before this runs
                    if (videoView == null) {
                        return;
                    }
                    videoStarted = true;
                    videoView.stop();
                    // Plays the URL of the course at selectedPosition in trainingInfo's list, so
                    // trainingInfo must already be loaded and the index must lie within that list.
                    videoView.play(trainingInfo.getCourseList().get(selectedPosition).getPlayurl());
                    videoView.setFullscreen(true);
                });
            }
            return null;
        }
    }

}
