/*
 * Pairs an OrderNoInfo with an order id string in one Serializable object. Both fields are
 * replaceable through setters, and neither is checked for null. Serializing it needs OrderNoInfo
 * to be serializable too.
 */
package com.dalsaria.yoga.provider.logic.event;

import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;

import java.io.Serializable;

public class OrderInfoHolder implements Serializable {
    private OrderNoInfo orderInfo;
    private String orderId;

    /**
     * The arguments are stored as given, so a null for either field is returned later unchanged.
     */
    public OrderInfoHolder(OrderNoInfo orderInfo, String orderId) {
        this.orderInfo = orderInfo;
        this.orderId = orderId;
    }

    public OrderNoInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderNoInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
