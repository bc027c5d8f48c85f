/*
 * Shows one tab's basic-course series list in a vertical recycler, with a start-training header
 * and a purchase footer, driven by BasicCoursePresenter. onCreate reads the tab id, attaches the
 * presenter and asks for the user. showUser then decides whether the header is shown and requests
 * the tab's plans, and showPlans fills the adapter and reveals the footer. Login, logout,
 * membership and trained events from EventBus re-run parts of that chain on the main thread until
 * onDestroy unregisters them. The header is shown by sliding the whole list down by
 * TRANSLATION_OFFSET and hidden by sliding it back to zero, and it only appears when a host
 * Callback set through setListener allows it.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.common.event.StopVideoEvent;
import com.dalsaria.yoga.provider.bll.event.MembershipEvent;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.bll.event.TrainedEvent;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.BaseFragment;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.main.course.adapter.PlanAdapter;
import com.dalsaria.yoga.ui.main.course.adapter.SeriesAAdapter;
import com.dalsaria.yoga.ui.main.course.adapter.SeriesAdapter;
import com.dalsaria.yoga.ui.main.course.adapter.SeriesBAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.shortcut.ShortcutDialog;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's View2, as the click, key and focus listener for the header and footer
 * views, and as the plan adapter's change listener.
 */
public class BasicCourseFragment extends BaseFragment implements View.OnClickListener

        , OnPalaemonFocusListener
        , OnPalaemonKeyListener
        , BasicCourseContract.View2
        , PlanAdapter.OnPlanChangedListener {

    /**
     * Argument keys read in onCreate: a missing tab id becomes -1, and a missing tip becomes null,
     * which leaves the footer's layout text in place.
     */
    public static final String EXTRA_MAIN_TAB_ID = "extra_main_tab_id";
    public static final String EXTRA_MAIN_INDEX_TIP = "extra_main_index_tip";


    /**
     * Distance the list slides down to uncover the header, taken once at class load from
     * ScreenFitter's scaleY(445); animateTranslation only moves between 0 and this value.
     */
    private final static int TRANSLATION_OFFSET = ScreenFitter.getInstance().scaleY(445);

    /**
     * Subscriptions are kept so that onDestroy can unregister each one.
     */
    private EventSubscription<UserHolder> loginEvent;
    private EventSubscription<CurrentUserHolder> logoutEvent;
    private EventSubscription<MembershipEvent> membershipEvent;
    private EventSubscription<TrainedEvent> trainedEvent;

    /**
     * Set by the start-training click so that onResume can dismiss the dialog.
     */
    private ShortcutDialog shortcutDialog;

    private FitTextView startTrainingView;
    private View footerView;
    private FitTextView purchaseView;

    /**
     * Package-private so BasicCourseFragment_MembersInjector can assign it; every inject call
     * replaces it with a fresh provider result.
     */
    @Inject
    BasicCoursePresenter presenter;
    /**
     * Inflated once in onCreateView and kept afterwards, so the adapter, header and footer built
     * in initRecyclerView survive view re-creation.
     */
    FitVerticalRecyclerView recyclerView;
    private BaseListAdapter<BaseSeriesModel> adapter;
    /**
     * Non-null only while a slide runs; onAnimationEnd clears it.
     */
    private ObjectAnimator translationAnimator;
    /**
     * Last user passed to showUser; it stays null until loadUser delivers.
     */
    private User user;
    /**
     * Host hooks; while null, canStartTraining is false and the header never shows.
     */
    private Callback callback;
    /**
     * Built on the first logged-in purchase click and reused by later clicks.
     */
    private BuyMemberDialog purchaseDialog;
    int tabId;
    private String indexTip;

    // 用户更新
    private void updateUser(User user) {
        // Login and logout both funnel here, so they get the same header, footer and plan refresh
        // as the first load.
        showUser(user);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注入
        getViewerComponent().inject(this);
        // view绑定
        presenter.attachView(this);
        // 获取传递值
        tabId = getArguments().getInt(EXTRA_MAIN_TAB_ID, -1);
        indexTip = getArguments().getString(EXTRA_MAIN_INDEX_TIP, null);
        // A missing tab id triggers onBackPressed, but the rest of onCreate still runs with tabId
        // -1.
        if (tabId == -1) {
            getActivity().onBackPressed();
        }
        // 加载数据
        presenter.loadUser();
        // 登入登出监听
        loginEvent = EventBus.getInstance().register(UserHolder.class);
        // Each subscription delivers on the main thread because the handlers touch views.
        loginEvent.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(loginEvent.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void handleEvent(Object value) {
                        handleLogin((UserHolder) value);
                    }

                    public void handleLogin(UserHolder userHolder) {
                        // Re-injecting swaps in whatever presenter the component provides, so it
                        // must be attached again before updateUser reaches loadPlans through
                        // showUser.
                        getViewerComponent().inject(BasicCourseFragment.this);
                        presenter.attachView(BasicCourseFragment.this);
                        updateUser(userHolder.getUser());
                    }
                });

        logoutEvent = EventBus.getInstance().register(CurrentUserHolder.class);
        logoutEvent.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(logoutEvent.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void handleEvent(Object value) {
                        handleLogout((CurrentUserHolder) value);
                    }

                    public void handleLogout(CurrentUserHolder user) {
                        getViewerComponent().inject(BasicCourseFragment.this);
                        presenter.attachView(BasicCourseFragment.this);
                        updateUser(user.getUser());
                    }
                });
        membershipEvent = EventBus.getInstance().register(MembershipEvent.class);
        membershipEvent.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(membershipEvent.new RequestSubscriber<MembershipEvent>() {
                    @Override
                    public void handleEvent(Object value) {
                        handleMembership((MembershipEvent) value);
                    }

                    public void handleMembership(MembershipEvent value) {
                        // Only the plans are reloaded, since loadPlans re-reads the local user
                        // itself to decide plan selection.
                        presenter.loadPlans(tabId);
                    }
                });
        trainedEvent = EventBus.getInstance().register(TrainedEvent.class);
        trainedEvent.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(trainedEvent.new RequestSubscriber<TrainedEvent>() {
                    @Override
                    public void handleEvent(Object value) {
                        handleTrained((TrainedEvent) value);
                    }

                    public void handleTrained(TrainedEvent value) {
                        // recyclerView is still null if the event arrives before onCreateView.
                        if (recyclerView != null) {
                            recyclerView.setSelectedPosition(0);
                        }
                        // 判断是否需要显示开始训练按钮
                        if (canStartTraining()) {
                            // This handler only slides the header in and never hides it.
                            animateTranslation(true);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 关闭弹窗
        if (shortcutDialog != null && shortcutDialog.isShowing()) {
            shortcutDialog.dismiss();
            shortcutDialog = null;
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returning the kept view means initRecyclerView runs once per fragment instance, not once
        // per view creation.
        if (recyclerView != null) {
            return recyclerView;
        }

        recyclerView = (FitVerticalRecyclerView) inflater.inflate(R.layout.fragment_basic_course, container, false);
        initRecyclerView();
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        // 事件取消监听
        EventBus.getInstance().unregister(UserHolder.class.getName(), loginEvent);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), logoutEvent);
        EventBus.getInstance().unregister(MembershipEvent.class.getName(), membershipEvent);
        EventBus.getInstance().unregister(TrainedEvent.class.getName(), trainedEvent);
        super.onDestroy();

    }

    private void initRecyclerView() {
        // The drag listener is only added if the list is in touch mode when it is built; with a
        // D-pad, the header is hidden from onPalaemonKey instead.
        if (recyclerView.isInTouchMode()) {
            // 滑动手势监听
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Every drag start posts one StopVideoEvent and hides the header.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        // 滑动中至少有一点发送事件通知
                        EventBus.getInstance().post(new StopVideoEvent());
                        animateTranslation(false);
                    }
                }
            });
        }
        adapter = new BaseListAdapter<>();
        // Each item's ValueHolder flags value picks which of the type adapters registered below
        // renders it.
        adapter.setTypeGetter((com.wangjie.seizerecyclerview.Func1R<ValueHolder, Integer>) ValueHolder::getFlags);
        // type = 31
        adapter.registerTypeAdapter(31, new SeriesAAdapter(getContext(), adapter));
        // type = 705
        adapter.registerTypeAdapter(705, new SeriesAdapter(getContext(), adapter));
        // type = 993
        PlanAdapter planAdapter = new PlanAdapter(getContext(), adapter);
        // Makes this fragment the plan adapter's OnPlanChangedListener.
        planAdapter.setListener(this);
        adapter.registerTypeAdapter(993, planAdapter);
        // type = 225
        adapter.registerTypeAdapter(225, new SeriesBAdapter(getContext(), adapter));

        // The recycler is given this wrapper, which adds the header and footer around the typed
        // item adapter.
        SingleTypeAdapter singleTypeAdapter = SingleTypeAdapter.create(adapter);

        // 构建recyclerView尾布局
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_basic_course, recyclerView, false);
        {
            purchaseView = footerView.findViewById(R.id.footer_basic_course_go_purchase_tv);
            purchaseView.setOnPalaemonKeyListener(this);
            purchaseView.setOnClickListener(this);
            FitTextView indexTipView = footerView.findViewById(R.id.footer_basic_course_index_tip_tv);
            // A null or empty tip leaves the text from the footer layout.
            if (!StringUtils.isEmpty(indexTip)) {
                indexTipView.setText(indexTip);
            }


            // 初始时不可见
            footerView.setVisibility(View.GONE);
            singleTypeAdapter.addFooterView(footerView);
        }

        // 构建头布局
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_basic_course, recyclerView, false);
        {
            startTrainingView = headerView.findViewById(R.id.header_basic_course_start_training_tv);
            startTrainingView.setOnPalaemonKeyListener(this);
            startTrainingView.setOnPalaemonFocusListener(this);
            startTrainingView.setOnClickListener(this);
            // The focus request is posted so it runs after the current setup work instead of
            // inside it.
            startTrainingView.post(() -> startTrainingView.requestPalaemonFocus());
            singleTypeAdapter.addHeaderView(headerView);
        }

        recyclerView.setAdapter(singleTypeAdapter);


    }

    @Override
    public void showPlans(List<BaseSeriesModel> data) {
        // Null data skips the reset but is still passed to setList.
        if (data != null) {
            for (int i = 0; data.size() > i; i++) {
                data.get(i).setFocused(false);
            }
        }
        // The footer stays hidden until the first plan list arrives.
        footerView.setVisibility(View.VISIBLE);
        adapter.setList(data);
        adapter.notifyDataSetChanged();
        // When the header cannot be used, focus is pushed into the list instead.
        if (!canStartTraining()) {
            ensureFocus();
        }
    }


    private void ensureFocus() {
        // This acts only when no child holds focus. The lookup is posted so it runs after the
        // layout caused by notifyDataSetChanged. Nothing happens if position 0 has no view yet,
        // and a view that is there must be a PalaemonView for the cast.
        if (recyclerView.getLayoutManager().getFocusedChild() == null) {
            recyclerView.post(() -> {
                View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                if (firstView != null) {
                    ((PalaemonView) firstView).requestPalaemonFocus();
                }
            });
        }
    }

    @Override
    public void showUser(User user) {
        this.user = user;
        //刷新footerView
        purchaseView.setVisibility(user != null && user.isMember() ? View.GONE : View.VISIBLE);
        if (canStartTraining()) {
            startTrainingView.setFocusable(true);
            startTrainingView.setVisibility(View.VISIBLE);
            // The offset is set directly, with no animation, so the header is uncovered at once;
            // the else branch instead animates back to 0.
            recyclerView.setTranslationY(TRANSLATION_OFFSET);
        } else {
            startTrainingView.setFocusable(false);
            startTrainingView.setVisibility(View.GONE);
            animateTranslation(false);
        }
        // 加载课程计划
        presenter.loadPlans(tabId);
    }

    // 动画切换并控制操作流程
    private void animateTranslation(boolean show) {
        // Guards calls that arrive before onCreateView, such as a TrainedEvent.
        if (this.recyclerView == null) {
            return;
        }
        if (this.translationAnimator != null) {
            // end() jumps the running slide to its final value and runs onAnimationEnd, so the key
            // listener is restored and the reads below see the settled position.
            this.translationAnimator.end();
        }
        float fromY = this.recyclerView.getTranslationY();
        float toY = this.recyclerView.getTranslationY();
        // The list only moves between exactly 0 and TRANSLATION_OFFSET. For example, show=true at
        // 0 animates from 0 to the offset, and show=false at the offset animates back to 0. Any
        // other combination, such as show=true at the offset, sets fromY to toY and starts
        // nothing.
        if (!show && this.recyclerView.getTranslationY() == TRANSLATION_OFFSET) {
            toY = 0;
        } else if (show && this.recyclerView.getTranslationY() == 0) {
            toY = TRANSLATION_OFFSET;
        } else {
            fromY = toY;
        }
        if (fromY != toY) {
            // During the 500 ms slide, the header consumes every key, so D-pad presses cannot move
            // focus mid-animation.
            this.startTrainingView.setOnPalaemonKeyListener((palaemonView, i, keyEvent) -> true);
            this.translationAnimator = ObjectAnimator.ofFloat(this.recyclerView, "translationY", fromY, toY);
            this.translationAnimator.setDuration(500);
            this.translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hands key handling back to onPalaemonKey once the slide finishes or is ended
                    // early.
                    startTrainingView.setOnPalaemonKeyListener(BasicCourseFragment.this);
                    translationAnimator = null;
                }
            });
            this.translationAnimator.start();
        }
    }

    // 点击课程弹窗统一
    @Override
    public void onRefresh() {
        // 是否登入
        if (user != null && user.isLogin()) {
            // 弹窗 登入则直接购买
            BuyMemberDialog buyMemberDialog = new BuyMemberDialog(getContext(),
                    MainActivity.class.getSimpleName(),
                    user);
            // Unlike the footer button in onClick, this path builds a new BuyMemberDialog on every
            // call instead of reusing purchaseDialog.
            buyMemberDialog.show();
        } else {
            // When not logged in, touch mode starts WeChat login through WXEntryActivity and D-pad
            // mode shows a LoginDialog, the same choice onClick makes.
            if (recyclerView.isInTouchMode()) {
                // 触屏模式登入
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                // 弹窗未登入
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.show();
            }

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_basic_course_go_purchase_tv:
                // A logged-in user gets the purchase dialog; it is created with the user current
                // at the first click, then reused.
                if (user != null && user.isLogin()) {
                    if (this.purchaseDialog == null) {
                        this.purchaseDialog = new BuyMemberDialog(getContext(), MainActivity.class.getSimpleName(), user);
                    }
                    this.purchaseDialog.show();
                } else {
                    if (recyclerView.isInTouchMode()) {
                        WXEntryActivity.launchWeChatLogin(getContext());
                    } else {
                        new LoginDialog(getContext()).show();
                    }
                }
                break;
            // Posts a report event with a fixed key, then opens the ShortcutDialog.
            // onStartTrainingClicked fires right after show(), while onConfirmStartTraining waits
            // until the dialog is dismissed.
            case R.id.header_basic_course_start_training_tv:
                // 上报开始训练
                EventBus.getInstance().post(new TextHolder("jckc_ksxl"));

                shortcutDialog = new ShortcutDialog(getContext());
                shortcutDialog.setDismissCallback(() -> {
                    if (callback != null) {
                        callback.onConfirmStartTraining();
                    }
                });
                shortcutDialog.show();
                if (callback != null) {
                    callback.onStartTrainingClicked();
                }
                break;
        }
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent event) {
        // Only key-down presses are handled; returning true consumes the key, and false leaves it
        // to default focus handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.header_basic_course_start_training_tv:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (callback != null) {
                                callback.onMoveUpFromHeader();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The down key hides the header and notifies the host, then falls
                            // through to return false, so the normal focus move into the list
                            // still happens.
                            animateTranslation(false);
                            if (callback != null) {
                                callback.onMoveDownFromHeader();
                            }
                            recyclerView.requestLayout();
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Left and right have nowhere to go from these single buttons, so they
                            // shake the view and consume the key.
                            FocusMover.shakeHorizontal(view);
                            return true;
                    }
                    break;
                case R.id.footer_basic_course_go_purchase_tv:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            FocusMover.shakeHorizontal(view);
                            return true;
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    public void onPalaemonFocusChanged(View view, boolean focusGain) {
        // Only gaining focus matters here; losing focus does not hide the header, which happens on
        // the down key or a drag.
        switch (view.getId()) {
            case R.id.header_basic_course_start_training_tv:
                if (focusGain) {
                    this.animateTranslation(true);
                    if (callback != null) {
                        callback.onHeaderFocused();
                    }
                }
                break;

        }

    }

    /**
     * All four conditions must hold. For example, a logged-in user whose getTrained() returns 1
     * keeps the header hidden, as does any user while callback is null.
     */
    final boolean canStartTraining() {
        return this.user != null && this.user.getTrained() == 0 && this.callback != null && this.callback.isTrainingEnabled();
    }

    /**
     * Must be set before showUser runs, because canStartTraining reads it there; a later call only
     * takes effect at the next showUser or TrainedEvent.
     */
    public void setListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks for the header's focus, key and click flow; isTrainingEnabled decides whether the
     * header can appear at all.
     */
    public interface Callback {
        void onHeaderFocused();

        void onMoveUpFromHeader();

        void onMoveDownFromHeader();

        void onStartTrainingClicked();

        void onConfirmStartTraining();

        boolean isTrainingEnabled();
    }
}
