/*
 * Gson model of a boot reply whose JSON "data" object is mapped into bootInfo; the shared members
 * come from BaseHttpResponse.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.BootInfo;
import com.google.gson.annotations.SerializedName;

public class BootResponse extends BaseHttpResponse {

    @SerializedName("data")
    private BootInfo bootInfo;

    public BootInfo getBootInfo() {
        return bootInfo;
    }

    public void setBootInfo(BootInfo bootInfo) {
        this.bootInfo = bootInfo;
    }
}
