/*
 * Reads the JSON key data into an OrderNoInfo, the same type OrderInfoResponse holds. It needs
 * @SerializedName because the field is named orderNoInfo.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;
import com.google.gson.annotations.SerializedName;

public class WechatPayResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    private OrderNoInfo orderNoInfo;

    public OrderNoInfo getOrderNoInfo() {
        return orderNoInfo;
    }

    public void setOrderNoInfo(OrderNoInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }
}
