/*
 * Gson model for a member-purchase reply; its unannotated data field is matched by the field name
 * itself.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.BuyMemberInfo;

public class BuyMemberResponse extends BaseHttpResponse {


    private BuyMemberInfo data;

    public BuyMemberInfo getData() {
        return data;
    }

    public void setData(BuyMemberInfo data) {
        this.data = data;
    }

}
