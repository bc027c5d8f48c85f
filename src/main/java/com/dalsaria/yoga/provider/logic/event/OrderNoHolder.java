/*
 * Wraps one replaceable OrderNoInfo in a Serializable object.
 */
package com.dalsaria.yoga.provider.logic.event;

import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;

import java.io.Serializable;

public class OrderNoHolder implements Serializable {
    private OrderNoInfo orderNo;

    /**
     * Leaves orderNo null, so getOrderNo returns null until the setter or the other constructor
     * supplies one.
     */
    public OrderNoHolder() {
    }

    public OrderNoHolder(OrderNoInfo orderNo) {
        this.orderNo = orderNo;
    }

    public OrderNoInfo getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(OrderNoInfo orderNo) {
        this.orderNo = orderNo;
    }

}
