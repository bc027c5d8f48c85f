/*
 * Reads the JSON key data into an OrderNoInfo, matched by the field name data alone.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;

public class OrderInfoResponse extends BaseHttpResponse {
    private OrderNoInfo data;

    public OrderNoInfo getData() {
        return data;
    }

    public void setData(OrderNoInfo data) {
        this.data = data;
    }
}
