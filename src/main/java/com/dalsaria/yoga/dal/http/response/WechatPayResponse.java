/*
 * Gson model whose JSON "data" object is mapped to an OrderNoInfo, the same payload type that
 * OrderInfoResponse carries under its data field.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.OrderNoInfo;
import com.google.gson.annotations.SerializedName;

public class WechatPayResponse extends BaseHttpResponse {

    @SerializedName("data")
    private OrderNoInfo orderNoInfo;

    public OrderNoInfo getOrderNoInfo() {
        return orderNoInfo;
    }

    public void setOrderNoInfo(OrderNoInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }

}
