/*
 * Gson model for an order reply; the unannotated data field holds an OrderNoInfo and is matched by
 * its own field name.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.OrderNoInfo;

public class OrderInfoResponse extends BaseHttpResponse {

    private OrderNoInfo data;

    public OrderNoInfo getData() {
        return data;
    }

    public void setData(OrderNoInfo data) {
        this.data = data;
    }
}
