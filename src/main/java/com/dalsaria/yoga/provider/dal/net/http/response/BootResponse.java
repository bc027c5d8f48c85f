/*
 * Reads the JSON key data into a BootInfo, alongside whatever it inherits from BaseHttpResponse.
 * The annotation is needed because the field is named bootInfo.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.google.gson.annotations.SerializedName;

public class BootResponse extends BaseHttpResponse {


    @SerializedName(value = "data")
    private BootInfo bootInfo;

    public BootInfo getBootInfo() {
        return bootInfo;
    }

    public void setBootInfo(BootInfo bootInfo) {
        this.bootInfo = bootInfo;
    }
}
