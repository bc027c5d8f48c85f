/*
 * Shows the membership plans in a horizontal list and turns a plan choice into payment, order
 * creation or login. onCreate injects the presenter, attaches this view and asks it to load plan
 * info and the user. The presenter answers through showUser, showMemberInfo and showOrder. Two
 * event-bus subscriptions keep `user` current, and a UserHolder event also reloads the plans. The
 * view tree is inflated once and cached in rootView. Touch mode picks the WeChat login and payment
 * path, while key-focus navigation uses LoginDialog and createOrder instead.
 */
package com.dalsaria.yoga.ui.main.buymember;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.rx.RxTransformers;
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
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.wxapi.WXEntryActivity;

import javax.inject.Inject;

public class BuyMemberFragment extends BaseFragment implements
        View.OnClickListener,
        View.OnKeyListener,
        BuyContract.View2, BuyMemberViewHolder.BuyMemberItemListener {

    private FitLinearLayout contactLayout;

    private FitHorizontalRecyclerView vipRecyclerView;
    private FitImageView backgroundImage, introduceImage;

    @Inject
    BuyPresenter presenter;
    /**
     * Set by showUser and by both bus events. It stays null until one of them arrives, and
     * onItemClick treats null as logged out.
     */
    User user;
    /**
     * Null until the first showMemberInfo, and onClick ignores every click while it is null.
     */
    BuyMemberInfo buyMemberInfo;
    BaseListAdapter<BuyMemberInfo.ViplistBean> vipListAdapter;
    /**
     * Created on the first contact click and reused, so it keeps the contact picture from the plan
     * info current at that moment even after the plans reload.
     */
    ContactServiceDialog contactDialog;

    private EventSubscription<UserHolder> userSubscription;
    private EventSubscription<CurrentUserHolder> currentUserSubscription;

    private View rootView;
    /**
     * 首次加载会员信息后置为 true
     */
    private boolean hasBoundMember;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because the presenter field is null until then.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        presenter.loadMemberInfo();
        presenter.loadUser();
        // Both subscriptions are made here and released in onDestroy, so they follow the
        // fragment's lifetime rather than its view's.
        userSubscription = EventBus.getInstance().register(UserHolder.class);
        userSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(userSubscription.new RequestSubscriber<UserHolder>() {
                    @Override
                    public void onNext(UserHolder userHolder) {
                        user = userHolder.getUser();
                        // Assigns the presenter again from the component and attaches it, then
                        // reloads the plans for the user just received.
                        getViewerComponent().inject(BuyMemberFragment.this);
                        presenter.attachView(BuyMemberFragment.this);
                        presenter.loadMemberInfo();
                    }
                });
        currentUserSubscription = EventBus.getInstance().register(CurrentUserHolder.class);
        currentUserSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(currentUserSubscription.new RequestSubscriber<CurrentUserHolder>() {
                    @Override
                    public void onNext(CurrentUserHolder currentUserHolder) {
                        user = currentUserHolder.getUser();
                    }
                });
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view built by an earlier call is returned as is, so the views and the adapter are set
        // up only once per fragment instance.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.dialog_buy_member, container, false);
            contactLayout = rootView.findViewById(R.id.dialog_buy_member_contact_fll);
            rootView.findViewById(R.id.dialog_buy_member_bg_fiv).setVisibility(View.GONE);
            introduceImage = rootView.findViewById(R.id.dialog_buy_member_introduce_fiv);
            vipRecyclerView = rootView.findViewById(R.id.dialog_buy_member_rv);

            contactLayout.setOnClickListener(this);
            contactLayout.setOnKeyListener(this);

            vipListAdapter = new BaseListAdapter<>();
            // Every item reports the same type constant, and the next line registers
            // BuyMemberAdapter under that constant, so all rows use that adapter.
            vipListAdapter.setTypeGetter(itemType -> -214340);
            vipListAdapter.registerTypeAdapter(-214340, new BuyMemberAdapter(getContext(), vipListAdapter, this));

            SingleTypeAdapter adapter = SingleTypeAdapter.create(vipListAdapter);
            vipListAdapter.attachRecyclerView(vipRecyclerView);
            vipRecyclerView.setAdapter(adapter);

            return rootView;
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(UserHolder.class.getName(), userSubscription);
        EventBus.getInstance().unregister(CurrentUserHolder.class.getName(), currentUserSubscription);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until plan info exists, because the contact dialog needs its picture.
        if (buyMemberInfo == null) {
            return;
        }
        if (v == contactLayout) {
            // 弹联系客服
            if (contactDialog == null) {
                contactDialog = new ContactServiceDialog(getContext(), buyMemberInfo.getContactpic());
            }
            contactDialog.show();
        } else {// 登录
            // In touch mode, login goes through the WeChat login entry; under key navigation it
            // shows LoginDialog.
            if (contactLayout.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.show();
            }
        }
    }

    @Override
    public void showUser(User user) {
        this.user = user;
    }

    @Override
    public void showMemberInfo(BuyMemberInfo buyMemberInfo) {
        this.buyMemberInfo = buyMemberInfo;
        // Shows the first plan's description picture, so the plan list must hold at least one
        // entry; onItemFocus later swaps this picture.
        com.bumptech.glide.Glide.with(getContext()).load(buyMemberInfo.getViplist().get(0).getDescpic()).into(introduceImage);
        vipListAdapter.setList(buyMemberInfo.getViplist());
        vipListAdapter.notifyDataSetChanged();
        // The first load never moves focus. Later loads, such as after a UserHolder event, focus
        // the list only while MainActivity.currentTab is 3.
        if (hasBoundMember && MainActivity.currentTab == 3) {
            vipRecyclerView.requestFocus();
        }
        hasBoundMember = true;
    }

    @Override
    public void showOrder(OrderNoInfo orderNoInfo) {
        // The same simple class name is written into the order info and passed to the posted
        // holder.
        orderNoInfo.activityName = MainActivity.class.getSimpleName();
        EventBus.getInstance().post(new OrderInfoHolder(orderNoInfo, orderNoInfo.activityName));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events on the contact layout are handled. Left, right and down are
        // consumed with a shake so focus stays put, and other keys return false for default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && v == contactLayout) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    FocusMover.shakeHorizontal(v);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View v, String id, int position) {
        // A null user counts as logged out and goes to the login branch.
        if (user != null && user.isLogin()) {
            // The tag uses the 1-based position, so position 0 posts "hy_1".
            EventBus.getInstance().post(new TextHolder("hy_" + (position + 1)));
            // Touch mode pays through WeChat directly. Otherwise createOrder runs and its result
            // comes back through showOrder.
            if (vipRecyclerView.isInTouchMode()) {
                presenter.payWithWechat(getContext(), id);
            } else {
                presenter.createOrder(id);
            }
        } else {
            if (vipRecyclerView.isInTouchMode()) {
                WXEntryActivity.launchWeChatLogin(getContext());
            } else {
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.show();
            }
        }
    }

    @Override
    public void onItemFocus(View v, String imageUrl) {
        // Focusing a plan replaces the introduction picture with that plan's image.
        com.bumptech.glide.Glide.with(getContext()).load(imageUrl).into(introduceImage);
    }
}
