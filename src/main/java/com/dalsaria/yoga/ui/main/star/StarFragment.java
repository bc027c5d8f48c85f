/*
 * Shows one main-screen tab as a vertical list of plan sections with a purchase footer, fed by
 * StarPresenter. onCreate reads the tab id and tip from the arguments, starts the plan and user
 * loads, and subscribes to three bus events. The two user events reload the plans and refresh the
 * footer, and the scroll event selects the first row. The list view is built once and returned
 * again on later onCreateView calls. The footer button opens the member dialog for a logged-in
 * user and otherwise a login path chosen by touch mode.
 */
package com.dalsaria.yoga.ui.main.star;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.control.view.FitVerticalRecyclerView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.business.event.ScrollToTopEvent;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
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
import com.dalsaria.yoga.ui.main.course.adapter.SeriesAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.holder.SeriesHolderFactory;
import com.dalsaria.yoga.ui.main.holder.StarPlanHolderFactory;
import com.dalsaria.yoga.ui.member.BuyMemberDialog;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.List;

import javax.inject.Inject;

public class StarFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener, PlanAdapter.OnPlanChangedListener, StarContract.View2 {

    /**
     * Set by getViewerComponent().inject. The presenter holds this fragment only through a weak
     * reference.
     */
    @Inject
    StarPresenter presenter;

    FitVerticalRecyclerView recyclerView;

    private BaseListAdapter<BaseSeriesModel> adapter;

    private EventSubscription<UserHolder> planSubscriber;
    private EventSubscription<CurrentUserHolder> courseSubscriber;
    private EventSubscription<ScrollToTopEvent> tabSubscriber;

    /**
     * Optional footer tip taken from the arguments. When it is null or empty, the footer keeps the
     * text from its layout.
     */
    private String indexTip;
    private int tabId;

    /**
     * Last user passed to showUser. It stays null until one arrives, and onRefresh and onClick
     * treat null as not logged in.
     */
    private User user;
    private FitTextView purchaseText;
    /**
     * Created on the first logged-in click in onClick and shown again on later clicks.
     */
    private BuyMemberDialog loginDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView and the load calls, since all of them use
        // presenter.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        // -1 means the tab id is missing; in that case the activity's back action is triggered.
        tabId = getArguments().getInt("extra_main_tab_id", -1);
        indexTip = getArguments().getString("extra_main_index_tip", null);

        if (tabId == -1) {
            getActivity().onBackPressed();
        }

        // The two loads run independently. loadPlans also fetches the local user on its own to
        // mark member-only items.
        presenter.loadPlans(tabId);
        presenter.loadUser();

        // Subscriptions are taken from the EventBus here and handed back with unregister in
        // onDestroy().
        planSubscriber = EventBus.getInstance().register(UserHolder.class);
        planSubscriber
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(planSubscriber.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder userHolder) {
                        // A UserHolder event re-injects and reattaches the presenter, then
                        // onUserLoaded reloads plans for the same tabId and updates the footer.
                        getViewerComponent().inject(StarFragment.this);
                        presenter.attachView(StarFragment.this);
                        onUserLoaded(userHolder.getUser());
                    }
                });

        courseSubscriber = EventBus.getInstance().register(CurrentUserHolder.class);
        courseSubscriber
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(courseSubscriber.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onEvent(CurrentUserHolder currentUserHolder) {
                        // This path re-injects and reloads without calling attachView, unlike the
                        // UserHolder path.
                        getViewerComponent().inject(StarFragment.this);
                        onUserLoaded(currentUserHolder.getUser());
                    }
                });

        tabSubscriber = EventBus.getInstance().register(ScrollToTopEvent.class);
        tabSubscriber
                .getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(tabSubscriber.new RequestSubscriber<ScrollToTopEvent>() {
                    @Override
                    public void onEvent(ScrollToTopEvent tabHolder) {
                        // The scroll event can arrive before onCreateView has built the list; the
                        // null check ignores it in that case.
                        if (recyclerView != null) {
                            recyclerView.setSelectedPosition(0);
                        }
                    }
                });
    }

    private void onUserLoaded(User user) {
        presenter.loadPlans(tabId);
        showUser(user);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated list is kept in a field and returned on later calls, so the adapter and
        // footer are set up only once.
        if (recyclerView != null) return recyclerView;
        recyclerView = (FitVerticalRecyclerView) inflater.inflate(R.layout.fragment_star_course, container, false);
        initAdapter();
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        // Each unregister uses the event class name as its key, matching the class passed to
        // register in onCreate.
        EventBus.getInstance().unregister(UserHolder.class.getName(), planSubscriber);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), courseSubscriber);
        EventBus.getInstance().unregister(ScrollToTopEvent.class.getName(), tabSubscriber);
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new BaseListAdapter<>();
        // Each row's type is its getFlags value. Each number registered below picks the holder
        // factory for rows carrying that flag value.
        adapter.setTypeGetter(ValueHolder::getFlags);
        adapter.registerTypeAdapter(756, new StarPlanHolderFactory(getContext(), adapter));
        adapter.registerTypeAdapter(446, new SeriesHolderFactory(getContext(), adapter));
        adapter.registerTypeAdapter(705, new SeriesAdapter(getContext(), adapter));

        PlanAdapter planAdapter = new PlanAdapter(getContext(), adapter);
        planAdapter.setListener(this);

        adapter.registerTypeAdapter(993, planAdapter);

        // SingleTypeAdapter wraps the typed adapter so a footer view can be added after its rows.
        SingleTypeAdapter singleTypeAdapter = SingleTypeAdapter.create(adapter);

        // Inflated against recyclerView only for layout params and not attached; addFooterView
        // places it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_basic_course, recyclerView, false);
        purchaseText = (FitTextView) view.findViewById(R.id.footer_basic_course_go_purchase_tv);
        purchaseText.setOnKeyListener(this);
        purchaseText.setOnClickListener(this);
        FitTextView indexTipText = (FitTextView) view.findViewById(R.id.footer_basic_course_index_tip_tv);
        if (!StringUtils.isEmpty(indexTip)) {
            indexTipText.setText(indexTip);
        }
        singleTypeAdapter.addFooterView(view);

        recyclerView.setAdapter(singleTypeAdapter);
    }

    @Override
    public void showPlans(List<BaseSeriesModel> items) {
        // Every section is marked focused before the list replaces the shown one. A null list
        // skips the loop and goes straight to setList.
        if (items != null) {
            for (int i = 0; items.size() > i; i++) {
                items.get(i).setFocused(true);
            }
        }
        adapter.setList(items);
        // A full data-set change after setList redraws every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(User user) {
        this.user = user;

        // 追加显示非会员界面
        purchaseText.setVisibility(user != null && user.isMember() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Posts a TextHolder with a fixed key before choosing a dialog. Unlike onClick, each call
        // builds a new BuyMemberDialog.
        EventBus.getInstance().post(new TextHolder("mxkc_hb"));
        if (user != null && user.isLogin()) {
            new BuyMemberDialog(getContext(), MainActivity.class.getSimpleName(), user).show();
        } else {
            // In touch mode the WeChat login screen opens; otherwise, for example when navigating
            // by D-pad, the in-app LoginDialog is shown.
            if (purchaseText.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                new LoginDialog(getContext()).show();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                //左键
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    //右键
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // FocusMover.shakeHorizontal is called and the key is consumed, so Left and
                    // Right never move focus away from the purchase button.
                    FocusMover.shakeHorizontal(v);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A logged-in user gets the purchase dialog; anyone else goes to a login path chosen the
        // same way as in onRefresh.
        if (user != null && user.isLogin()) {
            if (loginDialog == null) {
                loginDialog = new BuyMemberDialog(getContext(), MainActivity.class.getSimpleName(), user);
            }
            loginDialog.show();
        } else {
            if (purchaseText.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                new LoginDialog(getContext()).show();
            }
        }
    }
}
