/*
 * Shows the member plans in a horizontal list and turns a plan click into either a WeChat payment
 * or an order request, depending on touch mode. BuyPresenter is attached in onCreate and calls
 * back into showUser, showMemberInfo and showOrder. Two EventBus subscriptions keep the user field
 * current. A login event also replays a purchase that was blocked for lack of login, using the
 * pendingPurchase, pendingId and pendingIndex fields shared between onItemClick, buyVip and the
 * login subscriber.
 */
package com.dalsaria.yoga.ui.main.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.BaseFragment;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.member.BuyContract;
import com.dalsaria.yoga.ui.member.BuyMemberAdapter;
import com.dalsaria.yoga.ui.member.BuyMemberViewHolder;
import com.dalsaria.yoga.ui.member.BuyPresenter;
import com.dalsaria.yoga.ui.member.ContactServiceDialog;
import com.dalsaria.yoga.ui.member.PurchaseAgreementDialog;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Member purchase screen. A purchase started while logged out is remembered and retried once a
 * UserHolder arrives.
 */
public class MemberFragment extends BaseFragment implements BuyContract.View2, BuyMemberViewHolder.BuyMemberItemListener {
    /**
     * Kept after the first inflation so later onCreateView calls return the same view without
     * inflating or binding again.
     */
    private View rootView;
    @Inject
    BuyPresenter presenter;
    @BindView(R.id.dialog_buy_member_contact_fll)
    FitLinearLayout contactFll;
    @BindView(R.id.dialog_buy_member_purchase_agreement_tv)
    FitTextView purchaseAgreementTv;
    @BindView(R.id.dialog_buy_member_introduce_fiv)
    FitImageView introduceFiv;
    @BindView(R.id.dialog_buy_member_rv)
    FitHorizontalRecyclerView recyclerView;
    private BaseListAdapter<BuyMemberInfo.ViplistBean> memberAdapter;
    /**
     * Stays null until showMemberInfo runs, so the contact click does nothing before the plans
     * have loaded.
     */
    BuyMemberInfo memberInfo;
    /**
     * Created on the first contact click and reused afterwards, so it keeps the contact picture
     * from the memberInfo current at that moment.
     */
    ContactServiceDialog contactDialog;
    /**
     * Written by showUser, by both event subscribers and never cleared; buyVip treats null the
     * same as logged out.
     */
    User user;

    private EventSubscription<UserHolder> loginObserver;
    private EventSubscription<CurrentUserHolder> userInfoObserver;
    /**
     * Set only when buyVip stops for a login; cleared when the login event replays the purchase or
     * the login dialog is backed out of.
     */
    boolean pendingPurchase;
    String pendingId;
    int pendingIndex;
    /**
     * False until the first showMemberInfo, so the initial load never pulls focus and only later
     * reloads can.
     */
    private boolean dataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView, and attachView before the two load calls, because
        // the presenter answers through this view.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        presenter.loadUser();
        presenter.loadMemberInfo();

        // Both subscriptions are released in onDestroy(), keyed by the event class name.
        loginObserver = EventBus.getInstance().register(UserHolder.class);
        loginObserver.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(loginObserver.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder event) {
                        user = event.getUser();
                        // Injection runs again on every login event, before the pending purchase
                        // is retried, so buyVip uses the presenter the component supplies at that
                        // point.
                        getViewerComponent().inject(MemberFragment.this);
                        // Resume the purchase that was interrupted by the login
                        if (pendingPurchase) {
                            pendingPurchase = false;
                            buyVip(pendingId, pendingIndex);
                        }

                    }
                });
        userInfoObserver = EventBus.getInstance().register(CurrentUserHolder.class);
        userInfoObserver.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userInfoObserver.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onEvent(CurrentUserHolder event) {
                        // Refreshes the user only; unlike the login event, it never replays a
                        // pending purchase.
                        user = event.getUser();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A cached view is returned without running ButterKnife.bind or attaching listeners a
        // second time.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.dialog_buy_member, container, false);
        ButterKnife.bind(this, rootView);
        contactFll.setOnClickListener(view -> {
            // The identity check means only a click on the contact block itself opens the dialog.
            if (memberInfo == null || view != contactFll) {
                return;
            }
            if (contactDialog == null) {
                contactDialog = new ContactServiceDialog(requireContext(), memberInfo.getContactpic());
            }
            contactDialog.show();
        });
        // A left key press here, like a right key press on the agreement text below, is consumed
        // and shakes the view rather than moving focus; other keys return false so default
        // handling runs.
        contactFll.setOnKeyListener((view, i, keyEvent) -> {
            boolean result = false;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        FocusMover.shakeHorizontal(view);
                        result = true;
                        break;
                }
            }
            return result;
        });
        purchaseAgreementTv.setOnClickListener(view -> {
            EventBus.getInstance().post(new TextHolder("hy_gmxy"));
            new PurchaseAgreementDialog(requireContext()).show();
        });
        purchaseAgreementTv.setOnKeyListener((view, i, keyEvent) -> {
            boolean result = false;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        FocusMover.shakeHorizontal(view);
                        result = true;
                        break;
                }
            }
            return result;
        });
        memberAdapter = new BaseListAdapter<>();
        // Every item maps to the same type key, so the one BuyMemberAdapter registered below
        // renders all rows.
        memberAdapter.setTypeGetter(bean -> -214340);
        memberAdapter.registerTypeAdapter(-214340, new BuyMemberAdapter(getContext(), memberAdapter, this));
        // The recycler displays the wrapper, while memberAdapter keeps the list and holds a
        // reference to the recycler through attachRecyclerView.
        SingleTypeAdapter allWrapper = SingleTypeAdapter.create(memberAdapter);
        memberAdapter.attachRecyclerView(recyclerView);
        recyclerView.setAdapter(allWrapper);

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(UserHolder.class.getName(), loginObserver);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), userInfoObserver);
        super.onDestroy();
    }

    @Override
    public void showUser(User user) {
        this.user = user;
    }

    @Override
    public void showMemberInfo(BuyMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        // Starts with the first plan's description picture, so the list must have at least one
        // entry; onItemFocus replaces the picture as focus moves.
        Glide.with(requireContext()).load(memberInfo.getViplist().get(0).getDescpic()).into(introduceFiv);
        memberAdapter.setList(memberInfo.getViplist());
        memberAdapter.notifyDataSetChanged();
        // First call: dataLoaded is false, so no focus request is made. A later reload while
        // MainActivity.currentTab is 3 moves focus into the list.
        if (dataLoaded && MainActivity.currentTab == 3) {
            recyclerView.requestFocus();
        }
        dataLoaded = true;
    }

    @Override
    public void showOrder(OrderNoInfo orderNo) {
        // The activity name is stamped on the order before it is posted.
        orderNo.activityName = MainActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(orderNo, orderNo.activityName));
    }

    @Override
    public void onItemClick(View view, String id, int index) {
        // Stored before buyVip so that a login event can retry the same plan.
        this.pendingId = id;
        this.pendingIndex = index;
        buyVip(id, index);
    }

    private void buyVip(String id, int index) {
        if (user == null || !user.isLogin()) {
            // Remembered so the purchase continues once the login succeeds
            pendingPurchase = true;

            // Touch mode starts the WeChat login activity; otherwise a LoginDialog is shown.
            if (recyclerView.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(requireContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(requireContext());
                // Back clears the pending purchase but returns false, so the dialog still handles
                // the key and closes.
                loginDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                        pendingPurchase = false;
                    }
                    return false;
                });
                loginDialog.show();
            }
            return;
        }
        // The posted tag is 1-based: index 0 posts "hy_1", index 2 posts "hy_3".
        EventBus.getInstance().post(new TextHolder("hy_" + (index + 1)));
        // Touch mode pays directly. Otherwise only an order number is requested, and
        // showOrder posts it as an OrderInfoHolder.
        if (recyclerView.isInTouchMode()) {
            presenter.payWithWechat(requireContext(), id);
        } else {
            presenter.createOrder(id);
        }

    }

    @Override
    public void onItemFocus(View view, String url) {
        Glide.with(requireContext()).load(url).into(introduceFiv);
    }

    /**
     * Searches the adapter list in order and focuses the first row whose id matches; with no match
     * nothing happens. findViewByPosition only finds rows that are currently laid out.
     */
    public void focusMember(String id) {
        List<BuyMemberInfo.ViplistBean> list = memberAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isEqual(list.get(i).getId(), id)) {
                recyclerView.getLayoutManager().findViewByPosition(i).requestFocus();
                break;
            }
        }
    }
}
