package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.WechatPay;

/**
 * Both create calls yield an OrderNoInfo. The membership calls take a product id, the course
 * calls (course order, prepay) a plan id.
 */
public interface OrderApi {

    Observable<OrderNoInfo> createOrder(String productId);

    Observable<OrderNoInfo> createCourseOrder(String planId);

    Observable<WechatPay> payByWechat(String productId);

    Observable<WechatPay> prepayWechat(String planId);

    Observable<BuyMemberInfo> getBuyMemberInfo();
}
