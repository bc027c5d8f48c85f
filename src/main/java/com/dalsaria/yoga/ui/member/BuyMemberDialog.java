/*
 * Dialog for buying a membership. On creation it injects and attaches a BuyPresenter and asks it
 * for the user. When the user arrives it asks for member info, which fills the background, the
 * intro picture and a horizontal list of plans. Choosing a plan either starts WeChat payment
 * directly in touch mode or creates an order, which is posted on the event bus as an
 * OrderInfoHolder. Any OrderNoHolder event on the bus closes the dialog. Showing the dialog and
 * clicking items post TextHolder tracking events, and the contact area opens a contact-service
 * dialog once member info has loaded.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.provider.logic.event.OrderInfoHolder;
import com.dalsaria.yoga.provider.logic.event.OrderNoHolder;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.util.FocusMover;

import java.util.Objects;

import javax.inject.Inject;

public class BuyMemberDialog extends BaseDialog implements View.OnClickListener, View.OnKeyListener, BuyContract.View2, BuyMemberViewHolder.BuyMemberItemListener {

    /** 会员信息*/
    BuyMemberInfo memberInfo;
    private FitLinearLayout contactLayout;//联系我们
    private FitImageView bgImage,introImage;//背景，会员介绍图
    private FitHorizontalRecyclerView recyclerView;
    /**
     * Created on the first contact click and reused afterwards, so later clicks show the same
     * dialog with the contact picture taken the first time.
     */
    ContactServiceDialog contactDialog;
    private User user;
    private String activityName;//启动此页面的class名字
    @Inject
    BuyPresenter presenter;
    /**
     * Subscription to OrderNoHolder events, removed from the bus in initPresenter.
     */
    private EventSubscription<OrderNoHolder> orderSubscription;
    BaseListAdapter<BuyMemberInfo.ViplistBean> adapter;

    /**
     * activityName is stamped onto every order this dialog posts.
     */
    public BuyMemberDialog(Context context,String activityName,User user) {
        super(context);
        this.activityName=activityName;
        this.user=user;
    }

    /**
     * Leaves activityName and user null, so showOrder would post a null activity name.
     */
    public BuyMemberDialog(@NonNull Context context,int themeResId){
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_buy_member);
        super.onCreate(savedInstanceState);
        // The presenter field is filled only here, so every presenter call in this method comes
        // after injection.
        createComponent().inject(this);

        presenter.attachView(this);
        // Starts the load chain: loadUser, then showUser, which calls loadMemberInfo, then
        // showMemberInfo.
        presenter.loadUser();

        contactLayout=findViewById(R.id.dialog_buy_member_contact_fll);
        bgImage=findViewById(R.id.dialog_buy_member_bg_fiv);
        introImage=findViewById(R.id.dialog_buy_member_introduce_fiv);
        recyclerView=findViewById(R.id.dialog_buy_member_rv);
        //设置监听
        contactLayout.setOnClickListener(this);
        contactLayout.setOnKeyListener(this);
        //收到订单事件后关闭弹框
        orderSubscription = EventBus.getInstance().register(OrderNoHolder.class);
        orderSubscription.getObservable()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(Objects.requireNonNull(orderSubscription).new RequestSubscriber<OrderNoHolder>() {
                    @Override
                    public void onEvent(OrderNoHolder event) {
                        handleEvent(event);
                    }

                    public void handleEvent(OrderNoHolder event) {
                        dismiss();
                    }

                });

        adapter = new BaseListAdapter<>();
        //只有一种条目类型
        adapter.setTypeGetter(bean -> -214340);
        adapter.registerTypeAdapter(-214340, new BuyMemberAdapter(getContext(), adapter, this));
        SingleTypeAdapter singleTypeAdapter = SingleTypeAdapter.create(adapter);
        adapter.attachRecyclerView(recyclerView);
        // The RecyclerView gets the SingleTypeAdapter wrapper, while the list adapter, which holds
        // the data, is attached to the same view.
        recyclerView.setAdapter(singleTypeAdapter);

    }

    @Override
    public void initPresenter() {
        // Drops the bus subscription before deferring to the base implementation.
        EventBus.getInstance().unregister(OrderNoHolder.class.getName(), orderSubscription);
        super.initPresenter();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until member info has loaded, because the contact picture comes from
        // it.
        if(null != memberInfo) {
            if (v == contactLayout) {
                if (null == contactDialog) {//如果弹出框为空则创建
                    contactDialog = new ContactServiceDialog(getContext(), memberInfo.getContactpic());
                }
                //显示弹出框
                contactDialog.show();
            }
        }
    }

    @Override //获得用户信息成功，再获得会员信息
    public void showUser(User user) {
        this.user=user;
        // Member info is requested only once the user is known.
        presenter.loadMemberInfo();
    }

    @Override
    public void showMemberInfo(BuyMemberInfo info) {
        this.memberInfo=info;
        Glide.with(getContext()).load(memberInfo.getBgpic()).into(bgImage);//显示背景
        //加载会员介绍图
        Glide.with(getContext())
                .load(info.getViplist().get(0).getDescpic())
                .placeholder(R.color.defaultBg)
                .error(R.color.defaultBg)
                .into(introImage);
        adapter.setList(info.getViplist());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrder(OrderNoInfo orderNoInfo) {
        // The launching activity name is set both on the order and in the holder, so consumers can
        // read it from either.
        orderNoInfo.activityName=activityName;
        EventBus.getInstance().post(new OrderInfoHolder(orderNoInfo,activityName));
    }

    /**
     * 重写dialog的show方法，主要功能是：发送打点信息
     */
    @Override
    public void show() {
        // Posted on every show, before the dialog appears.
        EventBus.getInstance().post(new TextHolder("hy_ym"));
        super.show();
    }

    @Override
    public void onItemClick(View view, String productId, int index) {
        //发送按顺序编号的点击事件,hy_1,hy_2...
        EventBus.getInstance().post(new TextHolder("hy_"+(index+1)));
        // In touch mode the payment request goes straight to WeChat. Under key navigation an order
        // is created instead, and it comes back through showOrder.
        if(bgImage.isInTouchMode()) {
            presenter.payWithWechat(getContext(),productId);
        }else{
            presenter.createOrder(productId);
        }
    }

    @Override
    public void onItemFocus(View view, String descPic) {
        //改变简介背景图片
        Glide.with(getContext()).load(descPic).into(introImage);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down on the contact area is handled. DOWN, RIGHT and LEFT are consumed with a
        // shake, while UP and all other keys return false and keep normal focus handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//如果是按下事件
            if (view == contactLayout) {//如果是联系我们聚焦
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        FocusMover.shakeHorizontal(view);
                        return true;
                }
            }
        }
        return false;
    }
}
