/*
 * Gson model of a created order. Server fields are read-only except vid and vtype, which have
 * setters so code can adjust them after parsing.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order created by the server: a membership product (vid = product id) or a course (vid "0",
 * pid = plan id), with the WeChat payment request when one was asked for.
 */
public class OrderNoInfo implements Serializable {
    /**
     * Every id, name and price is kept as the string the server sent; nothing is converted to
     * numbers here.
     */
    private String orderno;
    private String pid;
    private String pname;
    private String price;
    private String pdesc;
    private String vid;
    /**
     * Primitive int, so an answer without vtype parses as 0.
     */
    private int vtype;
    /**
     * Null whenever the answer carries no wechatpay key.
     */
    @SerializedName(value = "wechatpay")
    private WechatPay wechatPay;

    /**
     * The screen that asked for the order; not part of the server's answer.
     */
    public String activityName;

    public String getOrderno() {
        return orderno;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPrice() {
        return price;
    }

    public String getPdesc() {
        return pdesc;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public WechatPay getWechatPay() {
        return wechatPay;
    }
}
