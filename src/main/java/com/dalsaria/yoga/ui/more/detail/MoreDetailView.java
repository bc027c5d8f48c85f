/*
 * Runs a vertical slideshow of a training's More pages, stepped by the up and down keys or by
 * vertical swipes. Each step cross-fades two stacked background images, and a down arrow bobs
 * while later pages remain. The constructor works only for a non-empty More list: it injects the
 * presenter, inflates the views, starts the membership callbacks and subscribes to two bus user
 * events that update the user and the button text. The purchase button becomes start training on
 * the last page.
 */
package com.dalsaria.yoga.ui.more.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseRelativeLayout;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.ui.more.MoreContract;
import com.dalsaria.yoga.ui.more.MorePresenter;
import com.dalsaria.yoga.ui.more.ViewMoreActivity;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MoreDetailView extends BaseRelativeLayout implements View.OnClickListener, View.OnKeyListener, MoreContract.MoreView {

    private AnimatorSet backgroundAnimator;
    private AnimatorSet arrowAnimator;
    /**
     * Zero-based index into the More list of the page on screen; it starts at 0, and the step
     * methods keep it within the list.
     */
    private int currentIndex;
    private FitImageView backgroundBottomIv;
    private FitImageView backgroundTopIv;
    private FitImageView downArrowIv;
    private FitTextView purchaseTv;
    private FitTextView startTrainingTv;
    private int planType;
    private TrainingDetailInfo trainingDetail;
    private MoreListener listener;
    /**
     * Latest flags from the presenter's setSuperMember and setMember callbacks; both stay false
     * until those callbacks run.
     */
    private boolean superMember;
    private boolean member;
    private StarCourseInfo starInfo;

    /**
     * Set by the event bus handlers and null until the first user event, so updatePriceText and
     * onPurchaseClicked treat the user as unknown before then.
     */
    User user;

    @Inject
    MorePresenter presenter;

    public MoreDetailView(Context context, int planType, TrainingDetailInfo trainingDetail, StarCourseInfo starInfo) {
        super(context);

        this.planType = planType;
        this.trainingDetail = trainingDetail;
        this.starInfo = starInfo;

        // With an empty More list nothing is injected or inflated, and every view field stays
        // null.
        if (trainingDetail != null && trainingDetail.getMoreList().size() > 0) {
            getViewerComponent().inject(this);
            presenter.attachView(this);

            // The views must exist before loadSuperMember, because the presenter calls
            // setSuperMember at once and that writes to purchaseTv.
            initViews();
            presenter.loadSuperMember();
            startAnimations();

            userSubscription = EventBus.getInstance().register(UserHolder.class);
            userSubscription.getObservable()
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(userSubscription.new RequestSubscriber<UserHolder>() {

                        @Override
                        public void handleEvent(Object user) {
                            onUserLoaded((UserHolder) user);
                        }

                        public void onUserLoaded(UserHolder user) {
                            MoreDetailView.this.user = user.getUser();
                            // Each user event logs the application in with that user's token and
                            // then refreshes the button text. Only plan type 4 with star info
                            // passes a real price; every other case passes an empty string.
                            YogaApplication.instance.login(MoreDetailView.this.user.getToken(), MoreDetailView.this.user);

                            if (planType == 4 && starInfo != null) {
                                updatePriceText(starInfo.getPrice());
                            } else {
                                updatePriceText("");
                            }
                        }
                    });

            currentUserSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
            // Current-user events only replace the user field and leave the button text as it is.
            currentUserSubscription.getObservable()
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(currentUserSubscription.new RequestSubscriber<CurrentUserHolder>() {

                        @Override
                        public void handleEvent(Object user) {
                            onCurrentUserLoaded((CurrentUserHolder) user);
                        }

                        public void onCurrentUserLoaded(CurrentUserHolder user) {
                            MoreDetailView.this.user = user.getUser();
                        }
                    });
        }
    }

    /**
     * The two subscriptions are set together, and only when the constructor's guard passes, so a
     * null userSubscription means neither one was registered.
     */
    private EventSubscription<UserHolder> userSubscription;
    private EventSubscription<CurrentUserHolder> currentUserSubscription;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is its screen's content, so it leaves the window with the screen.
        if (userSubscription != null) {
            EventBus.getInstance().unregister(UserHolder.class.getName(), userSubscription);
            EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), currentUserSubscription);
        }
    }

    /**
     * Does nothing until a user is known. Plan type 4 shows start training to super members and
     * the formatted star price to everyone else, with the price picked out by buildSpannable.
     * Other plan types show start training to members or when the training is free, and purchase
     * otherwise; for example plan type 2, a non-member and a free value of "0" gives purchase.
     */
    final void updatePriceText(String price) {
        if (user != null) {
            if (planType == 4) {
                if (user.isSuperMember()) {
                    purchaseTv.setText(getResources().getText(R.string.course_start_training));
                } else {
                    String priceString = String.format(getResources().getString(R.string.course_star_price_desc), price);
                    purchaseTv.setText(FontHelper.getInstance().buildSpannable(priceString, price));
                }
            } else {
                if (user.isMember()) {
                    purchaseTv.setText(getResources().getText(R.string.course_start_training));
                } else {

                    // Comparing from the literal keeps a null free value on the purchase branch
                    // instead of throwing.
                    if ("1".equals(trainingDetail.getFree())) {
                        purchaseTv.setText(getResources().getText(R.string.course_start_training));
                    } else {
                        purchaseTv.setText(getResources().getText(R.string.course_purchase));
                    }

                }
            }

        }
    }

    /**
     * Only the purchase text starts visible; the arrow and the start-training text stay GONE until
     * the timer or the last page reveals them. Both texts share the key listener, so whichever one
     * has focus steps the pages.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_more, this);
        backgroundBottomIv = (FitImageView) findViewById(R.id.view_more_background_bottom_iv);
        backgroundTopIv = (FitImageView) findViewById(R.id.view_more_background_top_iv);

        downArrowIv = (FitImageView) findViewById(R.id.view_more_down_arrow_iv);
        downArrowIv.setVisibility(GONE);

        purchaseTv = (FitTextView) findViewById(R.id.view_more_purchase_tv);
        purchaseTv.setOnClickListener(this);
        purchaseTv.setOnKeyListener(this);

        startTrainingTv = (FitTextView) findViewById(R.id.view_more_start_training_tv);
        startTrainingTv.setVisibility(GONE);
        startTrainingTv.setOnClickListener(this);
        startTrainingTv.setOnKeyListener(this);
    }

    private float touchStartY;
    /**
     * Holds the pending arrow timer, so that a later step can dispose of an earlier one.
     */
    private io.reactivex.disposables.Disposable disposable;

    private void startAnimations() {
        // the two background layers take turns: one fades out while the other fades in with the current picture
        boolean even = currentIndex % 2 == 0;

        // For example, at index 0 (even) the top layer fades from 1 to 0 and the bottom from 0 to
        // 1 while the new picture loads into the bottom; at index 1 the roles swap.
        ObjectAnimator backgroundTopAnimator = ObjectAnimator.ofFloat(even ? backgroundTopIv : backgroundBottomIv, "alpha", 1.0f, 0.0f);
        ObjectAnimator backgroundBottomAnimator = ObjectAnimator.ofFloat(even ? backgroundBottomIv : backgroundTopIv, "alpha", 0.0f, 1.0f);
        if (backgroundAnimator == null) {
            backgroundAnimator = new AnimatorSet();
        } else {
            backgroundAnimator.cancel();
            // a new set, so the cancelled animators are not played again with the new ones
            backgroundAnimator = new AnimatorSet();
        }

        backgroundAnimator.playTogether(backgroundBottomAnimator, backgroundTopAnimator);
        backgroundAnimator.setDuration(1500);
        backgroundAnimator.start();

        // The arrow runs only when a later page exists; with three pages it runs at indices 0 and
        // 1 but not at 2.
        if (currentIndex != trainingDetail.getMoreList().size() - 1) {
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(downArrowIv, "alpha", 0.0f, 0.5f, 1.0f, 0.0f);
            // 999 repeats of a 1000 ms cycle keep the arrow moving for about 1000 seconds rather
            // than forever.
            fadeAnimator.setRepeatCount(999);
            fadeAnimator.setRepeatMode(ValueAnimator.RESTART);

            // The resting offset is 974 design units scaled to the screen, while the 20 and 40
            // bobbing steps are added unscaled.
            int yt = ScreenFitter.getInstance().scaleY(974);
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(downArrowIv, "translationY", yt, yt + 20, yt + 40, yt);
            moveAnimator.setRepeatCount(999);
            moveAnimator.setRepeatMode(ValueAnimator.RESTART);

            if (arrowAnimator == null) {
                arrowAnimator = new AnimatorSet();
            } else {
                arrowAnimator.cancel();
            }
            arrowAnimator.playTogether(fadeAnimator, moveAnimator);
            arrowAnimator.setStartDelay(1000);
            arrowAnimator.setDuration(1000);
            arrowAnimator.start();

            // show the down arrow again after a short delay
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(RxTransformers.schedulerIo())
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(new BaseSingleObserver() {
                        @Override
                        public void onSuccessImpl(Object t) {
                            showDownArrow((Long) t);
                        }

                        @Override
                        public void onSubscribeImpl(io.reactivex.disposables.Disposable d) {
                            // Disposing of the earlier timer keeps a stale one from revealing the
                            // arrow after a later step.
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            disposable = d;
                        }

                        public void showDownArrow(Long ignored) {
                            downArrowIv.setVisibility(VISIBLE);
                        }
                    });
        } else {
            // On the last page the arrow animation and any pending timer are stopped, so the arrow
            // stays hidden.
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            if (disposable != null) {
                disposable.dispose();
            }
        }
        // Hidden on every step; only the timer shows it again.
        downArrowIv.setVisibility(GONE);
        // The picture goes into the layer that is fading in.
        Glide.with(getContext()).load(trainingDetail.getMoreList().get(currentIndex).getPic()).into(even ? backgroundBottomIv : backgroundTopIv);
    }

    /**
     * Steps back one page; at index 0 it stays put and does not restart the animations. Leaving
     * the last page (reaching size minus 2, for example index 2 of 4 pages) brings the purchase
     * text back in place of start training and gives it focus. Returns true in every case, so the
     * key press or swipe counts as handled even when nothing moves.
     */
    private boolean previousItem() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        } else {
            if (currentIndex == trainingDetail.getMoreList().size() - 2) {
                startTrainingTv.setVisibility(GONE);

                purchaseTv.setVisibility(VISIBLE);
                purchaseTv.requestFocus();
                ObjectAnimator.ofFloat(purchaseTv, "alpha", 0.0f, 1.0f).setDuration(700).start();
            }
            startAnimations();
        }
        return true;
    }

    /**
     * Steps forward one page and clamps at the last one. Reaching the last page (index plus 1
     * equals the size, for example index 3 of 4) swaps purchase for start training, moves focus to
     * it and fades it in. With a single page the index clamps straight back to 0 and nothing
     * changes. Always returns true.
     */
    private boolean nextItem() {
        currentIndex++;
        if (currentIndex >= trainingDetail.getMoreList().size()) {
            currentIndex = trainingDetail.getMoreList().size() - 1;
        } else {
            if (currentIndex + 1 == trainingDetail.getMoreList().size()) {
                purchaseTv.setVisibility(GONE);

                startTrainingTv.setVisibility(VISIBLE);
                startTrainingTv.requestFocus();
                ObjectAnimator.ofFloat(startTrainingTv, "alpha", 0.0f, 1.0f).setDuration(700).start();
            }
            startAnimations();
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events step the pages; any other key returns false, so its default
        // handling, such as the click from the centre key, still runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return previousItem();
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return nextItem();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN lets this view receive the matching ACTION_UP.
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag of more than 100 scaled units downward goes back a page, and the same
                // distance upward goes forward. For example, a press at y 500 released at 700 goes
                // back if the scaled threshold is below 200; shorter drags fall through to the
                // superclass.
                if (event.getY() - touchStartY > ScreenFitter.getInstance().scaleY(100)) {
                    if (previousItem()) {
                        return true;
                    }
                } else if (event.getY() - touchStartY < -ScreenFitter.getInstance().scaleY(100)) {
                    if (nextItem()) {
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_more_purchase_tv:
                onPurchaseClicked();
                break;
            case R.id.view_more_start_training_tv:
                onStartTrainingClicked();
                break;
        }
    }


    private void onStartTrainingClicked() {


        // Decides from the presenter flags, where superMember carries the logged-in state and
        // member whether a local user exists. Both true starts training through the listener,
        // logged in without a local user opens the membership dialog, and not logged in starts
        // login.
        if (superMember) {
            if (member) {
                if (listener != null) {
                    listener.onTabDownPressed();
                }
            } else {
                BuyMemberDialog buyMemberDialog = new BuyMemberDialog(getContext(), ViewMoreActivity.class.getSimpleName(), user);
                buyMemberDialog.show();
            }

        } else {
            // Touch mode leads to WeChat login; key or remote navigation gets the login dialog.
            if (purchaseTv.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.show();
            }
        }

    }

    /**
     * Decides from the user object that the bus events set. With no user, or a user who is not
     * logged in, it starts login. Plan type 4 needs a super member to start training, other types
     * need membership or a free training, and everyone else gets the membership dialog.
     */
    private void onPurchaseClicked() {
        if (user != null && user.isLogin()) {
            if (planType == 4) {
                if (user.isSuperMember()) {
                    if (listener != null) {
                        listener.onTabDownPressed();
                    }
                } else {
                    BuyMemberDialog buyMemberDialog = new BuyMemberDialog(getContext(), ViewMoreActivity.class.getSimpleName(), user);
                    buyMemberDialog.show();
                }
            } else {
                if (user.isMember() || "1".equals(trainingDetail.getFree())) {
                    if (listener != null) {
                        listener.onTabDownPressed();
                    }
                } else {
                    BuyMemberDialog buyMemberDialog = new BuyMemberDialog(getContext(), ViewMoreActivity.class.getSimpleName(), user);
                    buyMemberDialog.show();
                }
            }
        } else {
            if (purchaseTv.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.show();
            }
        }
    }

    /**
     * Runs inside loadSuperMember. A true flag chains to loadMember, whose setMember callback sets
     * the button text; false sets the text here, and for plan type 4 without star info leaves the
     * layout's text unchanged.
     */
    @Override
    public void setSuperMember(boolean superMember) {
        this.superMember = superMember;

        if (superMember) {
            presenter.loadMember();
        } else {
            if (planType == 4) {
                if (starInfo != null) {
                    String priceString = String.format(getResources().getString(R.string.course_star_price_desc), starInfo.getPrice());
                    purchaseTv.setText(FontHelper.getInstance().buildSpannable(priceString, starInfo.getPrice()));
                }
            } else {
                if ("1".equals(trainingDetail.getFree())) {
                    purchaseTv.setText(getResources().getText(R.string.course_start_training));
                } else {
                    purchaseTv.setText(getResources().getText(R.string.course_purchase));
                }
            }
        }
    }

    /**
     * For plan type 4 the text follows the user field, which may still be null right after
     * construction, and in that case the star price is shown. Other plan types show start training
     * when the training is free or a local user exists, and purchase otherwise.
     */
    @Override
    public void setMember(boolean hasLocalUser) {
        this.member = hasLocalUser;
        if (planType == 4) {
            if (user != null && user.isSuperMember()) {
                purchaseTv.setText(getResources().getText(R.string.course_start_training));
            } else {
                if (starInfo != null) {
                    String priceString = String.format(getResources().getString(R.string.course_star_price_desc), starInfo.getPrice());
                    purchaseTv.setText(FontHelper.getInstance().buildSpannable(priceString, starInfo.getPrice()));
                }
            }
        } else {

            if ("1".equals(trainingDetail.getFree())) {
                purchaseTv.setText(getResources().getText(R.string.course_start_training));
            } else {

                if (hasLocalUser) {
                    purchaseTv.setText(getResources().getText(R.string.course_start_training));
                } else {
                    purchaseTv.setText(getResources().getText(R.string.course_purchase));
                }
            }
        }
    }

    public void setOnMoreViewListener(MoreListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a press should start training; ViewMoreActivity implements it by opening
     * TrainingActivity.
     */
    public interface MoreListener {
        void onTabDownPressed();
    }
}
