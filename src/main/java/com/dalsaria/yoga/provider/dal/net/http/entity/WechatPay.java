/*
 * Holds six text values that are read through getters. No constructor or setter here assigns them,
 * so an instance made with new holds only nulls. Being Serializable, an instance can be passed
 * whole, for example as an Intent extra.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The payment request the WeChat SDK takes for an order.
 */
public class WechatPay implements Serializable {
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
