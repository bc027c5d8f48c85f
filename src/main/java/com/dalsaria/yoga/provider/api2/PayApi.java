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
    com.wangjie.dal.request.a.c.c_2 httpRequest;

    public PayApi() {
        getDbComponent().inject(this);
    }

    @Override
    public b.a.y<BuyMemberInfo> getBuyMemberInfo() {
        return httpRequest.a("http://service.example/v1/viplist")
                .c()
                .a(BuyMemberResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(BuyMemberResponse::getData);
    }

    @Override
    public b.a.y<OrderNoInfo> createOrder(String productId) {
        return httpRequest.a("http://service.example/pay/orderno")
                .b("id", productId)
                .c()
                .a(OrderInfoResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(OrderInfoResponse::getData);
    }

    @Override
    public b.a.y<OrderNoInfo> createRenewOrder(String planId) {
        return httpRequest.a("http://service.example/pay/orderno")
                .b("planid", planId)
                .c()
                .a(OrderInfoResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(OrderInfoResponse::getData);
    }

    @Override
    public b.a.y<WechatPay> payByWechat(String productId) {
        return httpRequest.a("http://service.example/pay/orderno")
                .b("id", productId)
                .b("paytype", "appapi")
                .c()
                .a(WechatPayResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(response -> {
                    return response.getOrderNoInfo().getWechatPay();
                });
    }

    @Override
    public b.a.y<WechatPay> prepayWechat(String planId) {
        return httpRequest.a("http://service.example/pay/orderno")
                .b("planid", planId)
                .b("paytype", "appapi")
                .c()
                .a(WechatPayResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(response -> {
                    return response.getOrderNoInfo().getWechatPay();
                });
    }
}
