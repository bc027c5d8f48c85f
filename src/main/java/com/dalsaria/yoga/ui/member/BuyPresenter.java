/*
 * Presenter behind the membership dialog. Each method subscribes to one single-result request from
 * the user or order API, observes it on the main scheduler and hands its Disposable to
 * addDisposable. On success it forwards the result to the view, which is held by weak reference.
 * loadUser and loadMemberInfo feed showUser and showMemberInfo. createOrder and createCourseOrder
 * set the PayHelper paying flag first and do nothing while it is already set, then pass the order
 * to showOrder. The two WeChat methods fetch payment parameters and launch the WeChat pay screen.
 * API errors are shown through the view's showError.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.OrderApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.WechatPay;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.util.PayHelper;
import com.dalsaria.yoga.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class BuyPresenter extends EventReporter implements BuyContract.Presenter {
    /**
     * Holding the view weakly lets it be garbage-collected while requests are pending, after which
     * get() returns null.
     */
    private WeakReference<BuyContract.View2> viewRef;
    @Inject
    UserApi userRepository;
    @Inject
    OrderApi orderRepository;

    @Inject
    public BuyPresenter(MvpView view) {
        // The injected MvpView is cast to View2, so a view of any other type fails here with
        // ClassCastException.
        viewRef = new WeakReference<>((BuyContract.View2) view);
    }

    @Override
    public void loadMemberInfo() {
        orderRepository.getBuyMemberInfo()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<BuyMemberInfo>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(BuyMemberInfo m) {
                        handleMemberInfo(m);
                    }

                    public void handleMemberInfo(BuyMemberInfo m) {
                        // Reaches BuyMemberDialog.showMemberInfo, which fills the images and the
                        // plan list.
                        viewRef.get().showMemberInfo(m);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base observer's handling runs first, then the message is shown on
                        // the view.
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override
    public void createOrder(String productId) {
        // PayHelper's flag is shared through static calls, so a second createOrder or
        // createCourseOrder while it is true does nothing. This class only sets the flag to true
        // and never clears it.
        if(!PayHelper.getPaying()){//如果不是处于支付状态
            PayHelper.setPaying(true);
            orderRepository.createOrder(productId)
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(new BaseSingleObserver<OrderNoInfo>() {
                        @Override
                        public void onSubscribeImpl(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccessImpl(OrderNoInfo orderNoInfo) {
                            handleOrder(orderNoInfo);
                        }

                        public void handleOrder(OrderNoInfo orderNoInfo) {
                            // The order is passed on to showOrder; BuyMemberDialog stamps it with
                            // the activity name and posts it.
                            viewRef.get().showOrder(orderNoInfo);
                        }

                        @Override
                        public void onApiError(ApiException e) {
                            super.onApiError(e);
                            viewRef.get().showError(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void createCourseOrder(String productId) {
        //创建课程支付订单
        if(!PayHelper.getPaying()){//如果不是处于支付状态
            PayHelper.setPaying(true);
            // Course orders use createCourseOrder. Success reaches the view through the same
            // showOrder as member orders.
            orderRepository.createCourseOrder(productId)
                    .observeOn(RxTransformers.schedulerMain())
                    .subscribe(new BaseSingleObserver<OrderNoInfo>() {
                        @Override
                        public void onSubscribeImpl(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccessImpl(OrderNoInfo orderNoInfo) {
                            handleOrder(orderNoInfo);
                        }

                        public void handleOrder(OrderNoInfo orderNoInfo) {
                            viewRef.get().showOrder(orderNoInfo);
                        }

                        @Override
                        public void onApiError(ApiException e) {
                            super.onApiError(e);
                            viewRef.get().showError(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadUser() {
        // Success goes to showUser, which in BuyMemberDialog requests member info, so this call
        // starts the load chain.
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(User user) {
                        handleUser(user);
                    }

                    public void handleUser(User user) {
                        viewRef.get().showUser(user);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override //微信支付
    public void payWithWechat(Context context, String productId) {
        // Unlike createOrder, this neither checks nor sets the paying flag. The Context parameter
        // is captured by the callback and used only when the WechatPay result arrives.
        orderRepository.payByWechat(productId)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<WechatPay>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(WechatPay ap) {
                        handlePay(ap);
                    }

                    public void handlePay(WechatPay ap) {
                        WXPayEntryActivity.launchWeChatPay(context, ap);//发起微信支付
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override //微信支付
    public void payWithWechatWap(Context context, String productId) {
        // Same flow as payWithWechat, but the parameters come from prepayWechat. No view method is
        // called on success.
        orderRepository.prepayWechat(productId)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<WechatPay>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(WechatPay ap) {
                        handlePay(ap);
                    }

                    public void handlePay(WechatPay ap) {
                        WXPayEntryActivity.launchWeChatPay(context, ap);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }
}
