/*
 * Reads the JSON key data into a BuyMemberInfo. The field itself is named data, so no annotation
 * is needed.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;

public class BuyMemberResponse extends BaseHttpResponse {
    private BuyMemberInfo data;

    public BuyMemberInfo getData() {
        return data;
    }

    public void setData(BuyMemberInfo data) {
        this.data = data;
    }
}
