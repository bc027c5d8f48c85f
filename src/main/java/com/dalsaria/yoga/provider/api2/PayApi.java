/*
 * Builds payment HTTP calls on the injected RequestCreator: one reads the list of member
 * purchases, and four send a GET to the same order endpoint with different query parameters. Each
 * chain parses the body into a response class, subscribes on the IO scheduler and passes through
 * checkBizSucceed(). It then reduces the response to the one entity the caller needs. Every method
 * reads httpRequest, so the injection in the constructor must have run.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.WechatPay;
import com.dalsaria.yoga.provider.dal.net.http.response.BuyMemberResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.OrderInfoResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.WechatPayResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import javax.inject.Inject;

public class PayApi extends NetHelper implements com.dalsaria.yoga.provider.api.OrderApi {

    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;

    public PayApi() {
        // Sets httpRequest; no method here can build a request before this.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<BuyMemberInfo> getBuyMemberInfo() {
        // Sends no parameters and keeps only the data part of the BuyMemberResponse.
        return httpRequest.create("http://service.example/v1/viplist")
                .get()
                .observable(BuyMemberResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(BuyMemberResponse::getData);
    }

    @Override
    public io.reactivex.Observable<OrderNoInfo> createOrder(String productId) {
        // Sends the product under the key "id". createCourseOrder uses the same endpoint with the
        // key "planid", so the parameter key is the only difference between the two.
        return httpRequest.create("http://service.example/pay/orderno")
                .addParameter("id", productId)
                .get()
                .observable(OrderInfoResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(OrderInfoResponse::getData);
    }

    @Override
    public io.reactivex.Observable<OrderNoInfo> createCourseOrder(String planId) {
        // The plan counterpart of createOrder; same response class, same data mapping.
        return httpRequest.create("http://service.example/pay/orderno")
                .addParameter("planid", planId)
                .get()
                .observable(OrderInfoResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(OrderInfoResponse::getData);
    }

    @Override
    public io.reactivex.Observable<WechatPay> payByWechat(String productId) {
        // Same endpoint and "id" key as createOrder, plus paytype=appapi. The body is parsed as
        // WechatPayResponse instead of OrderInfoResponse.
        return httpRequest.create("http://service.example/pay/orderno")
                .addParameter("id", productId)
                .addParameter("paytype", "appapi")
                .get()
                .observable(WechatPayResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(response -> {
                    // Unwraps two levels, first the order info and then the payment data inside
                    // it. If getOrderNoInfo() returns null, the resulting NullPointerException
                    // inside map reaches the subscriber as onError.
                    return response.getOrderNoInfo().getWechatPay();
                });
    }

    @Override
    public io.reactivex.Observable<WechatPay> prepayWechat(String planId) {
        // The planid counterpart of payByWechat, just as createCourseOrder is the counterpart of
        // createOrder.
        return httpRequest.create("http://service.example/pay/orderno")
                .addParameter("planid", planId)
                .addParameter("paytype", "appapi")
                .get()
                .observable(WechatPayResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(response -> {
                    return response.getOrderNoInfo().getWechatPay();
                });
    }
}
