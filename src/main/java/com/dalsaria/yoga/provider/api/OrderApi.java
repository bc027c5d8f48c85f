package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.WechatPay;

/**
 * Both create calls yield an OrderNoInfo. The WeChat pay and prepay calls take an order number
 * string.
 */
public interface OrderApi {

    Observable<OrderNoInfo> createOrder(String goodsId);

    Observable<OrderNoInfo> createRenewOrder(String goodsId);

    Observable<WechatPay> payByWechat(String orderNo);

    Observable<WechatPay> prepayWechat(String orderNo);

    Observable<BuyMemberInfo> getBuyMemberInfo();
}
