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
import com.dalsaria.yoga.application.scheduler.SchedulerProvider;
import com.dalsaria.yoga.bll.event.LoginEvent;
import com.dalsaria.yoga.bll.event.OrderEvent;
import com.dalsaria.yoga.bll.event.StatisticsEvent;
import com.dalsaria.yoga.bll.event.UserInfoEvent;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.dal.db.pojo.User;
import com.dalsaria.yoga.dal.http.pojo.BuyMemberInfo;
import com.dalsaria.yoga.dal.http.pojo.OrderNoInfo;
import com.dalsaria.yoga.support.bus.RxBus;
import com.dalsaria.yoga.support.bus.RxBusSubject;
import com.dalsaria.yoga.support.util.TextUtil;
import com.dalsaria.yoga.ui.base.BaseFragment;
import com.dalsaria.yoga.ui.base.adapter.RecyclerAdapterWrapper;
import com.dalsaria.yoga.ui.login.LoginDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.ui.member.ContactDialog;
import com.dalsaria.yoga.ui.member.MemberAdapter;
import com.dalsaria.yoga.ui.member.MemberContract;
import com.dalsaria.yoga.ui.member.MemberPresenter;
import com.dalsaria.yoga.ui.member.PurchaseAgreementDialog;
import com.dalsaria.yoga.util.ViewUtil;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Member purchase screen. A purchase started while logged out is remembered and retried once a
 * LoginEvent arrives.
 */
public class MemberFragment extends BaseFragment implements MemberContract.IViewer, MemberAdapter.OnMemberItemListener {
    private View rootView;
    @Inject
    MemberPresenter presenter;
    @BindView(R.id.dialog_buy_member_contact_fll)
    FitLinearLayout contactFll;
    @BindView(R.id.dialog_buy_member_purchase_agreement_tv)
    FitTextView purchaseAgreementTv;
    @BindView(R.id.dialog_buy_member_introduce_fiv)
    FitImageView introduceFiv;
    @BindView(R.id.dialog_buy_member_rv)
    FitHorizontalRecyclerView recyclerView;
    private MemberAdapter memberAdapter;
    BuyMemberInfo memberInfo;
    ContactDialog contactDialog;
    User user;

    private RxBusSubject<LoginEvent> loginObserver;
    private RxBusSubject<UserInfoEvent> userInfoObserver;
    /**
     * Set only when buyVip finds no logged-in user. Cleared when the login event retries the
     * purchase or when Back is pressed in the login dialog.
     */
    boolean pendingPurchase;
    /**
     * Kept from the last item click so the retried purchase uses the same plan.
     */
    String pendingId;
    int pendingIndex;
    /**
     * False until the first plan list arrives. This keeps the first load from pulling focus.
     */
    private boolean dataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestUser();
        presenter.requestBuyMemberInfo();

        // Both subscriptions are released in Q(), keyed by the event class name.
        loginObserver = RxBus.get().register(LoginEvent.class);
        loginObserver.observe()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(loginObserver.new Subscriber<LoginEvent>() {
                    @Override
                    public void onEvent(LoginEvent event) {
                        user = event.getUser();
                        getViewerComponent().inject(MemberFragment.this);
                        // Resume the purchase that was interrupted by the login
                        if (pendingPurchase) {
                            pendingPurchase = false;
                            buyVip(pendingId, pendingIndex);
                        }

                    }
                });
        userInfoObserver = RxBus.get().register(UserInfoEvent.class);
        userInfoObserver.observe()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(userInfoObserver.new Subscriber<UserInfoEvent>() {
                    @Override
                    public void onEvent(UserInfoEvent event) {
                        user = event.getUser();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is reused. Binding, listeners and the adapter are set up only on the
        // first call.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.dialog_buy_member, container, false);
        ButterKnife.bind(this, rootView);
        contactFll.setOnClickListener(view -> {
            // Clicks are ignored until the plan info has loaded.
            if (memberInfo == null || view != contactFll) {
                return;
            }
            // Built once with the contact picture of the first loaded info. Later reloads do not
            // change it.
            if (contactDialog == null) {
                contactDialog = new ContactDialog(requireContext(), memberInfo.getContactpic());
            }
            contactDialog.show();
        });
        contactFll.setOnKeyListener((view, i, keyEvent) -> {
            boolean result = false;
            // Left is consumed on key down only and shakes the view, so focus does not move left.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        ViewUtil.shake(view);
                        result = true;
                        break;
                }
            }
            return result;
        });
        purchaseAgreementTv.setOnClickListener(view -> {
            RxBus.get().post(new StatisticsEvent("hy_gmxy"));
            new PurchaseAgreementDialog(requireContext()).show();
        });
        purchaseAgreementTv.setOnKeyListener((view, i, keyEvent) -> {
            boolean result = false;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    // Right is consumed here in the same way.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        ViewUtil.shake(view);
                        result = true;
                        break;
                }
            }
            return result;
        });
        memberAdapter = new MemberAdapter();
        memberAdapter.setOnMemberItemListener(this);
        RecyclerAdapterWrapper allWrapper = RecyclerAdapterWrapper.wrap(memberAdapter);
        recyclerView.setAdapter(allWrapper);

        return rootView;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(LoginEvent.class.getName(), loginObserver);
        RxBus.get().unregister(UserInfoEvent.class.getName(), userInfoObserver);
        super.onDestroy();
    }

    @Override
    public void onRequestUser(User user) {
        this.user = user;
    }

    @Override
    public void onRequestBuyMemberInfo(BuyMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        // Requires a non-empty viplist. The first plan's picture is shown until an item gains
        // focus.
        Glide.with(requireContext()).load(memberInfo.getViplist().get(0).getDescpic()).into(introduceFiv);
        memberAdapter.setList(memberInfo.getViplist());
        memberAdapter.notifyDataSetChanged();
        // Focus moves to the list only on reloads, and only while tab index 3 is current.
        if (dataLoaded && MainActivity.currentTabIndex == 3) {
            recyclerView.requestFocus();
        }
        dataLoaded = true;
    }

    @Override
    public void onRequestOrderNo(OrderNoInfo orderNo) {
        // Tags the order with the MainActivity name before it is posted.
        orderNo.activityName = MainActivity.class.getSimpleName();
        RxBus.get().post(new OrderEvent(orderNo));
    }

    @Override
    public void onMemberItemClick(View view, String id, int index) {
        this.pendingId = id;
        this.pendingIndex = index;
        buyVip(id, index);
    }

    private void buyVip(String id, int index) {
        if (user == null || !user.isLogin()) {
            // Remembered so the purchase continues once the login succeeds
            pendingPurchase = true;

            // In touch mode the login goes through WXEntryActivity. Otherwise a login dialog is
            // shown.
            if (recyclerView.isInTouchMode()) {
                WXEntryActivity.launch(requireContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(requireContext());
                loginDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                    // Back cancels the pending purchase. Returning false still lets the dialog
                    // handle Back.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                        pendingPurchase = false;
                    }
                    return false;
                });
                loginDialog.show();
            }
            return;
        }
        // The statistics tag is one-based: index 0 posts "hy_1".
        RxBus.get().post(new StatisticsEvent("hy_" + (index + 1)));
        // Touch mode pays directly. Otherwise only an order number is requested, and
        // onRequestOrderNo posts it as an OrderEvent.
        if (recyclerView.isInTouchMode()) {
            presenter.requestPay(requireContext(), id);
        } else {
            presenter.requestOrderNo(id);
        }

    }

    @Override
    public void onMemberItemFocused(View view, String url) {
        Glide.with(requireContext()).load(url).into(introduceFiv);
    }

    @Override
    public void onPaySuccess() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.handlePaySuccess();
        }
    }

    /**
     * Focuses the first plan whose id matches. Nothing happens when no id matches.
     */
    public void focusMember(String id) {
        List<BuyMemberInfo.ViplistBean> list = memberAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtil.isEqual(list.get(i).getId(), id)) {
                recyclerView.getLayoutManager().findViewByPosition(i).requestFocus();
                break;
            }
        }
    }
}
