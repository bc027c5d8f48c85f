/*
 * Reads the JSON key data into a TrainingDetailInfo. The annotation ties that key to the field, so
 * the field can be renamed without changing what is parsed.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.google.gson.annotations.SerializedName;

public class TrainingDetailResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    TrainingDetailInfo trainingDetailInfo;

    public TrainingDetailInfo getTrainingDetailInfo() {
        return trainingDetailInfo;
    }

    public void setTrainingDetailInfo(TrainingDetailInfo trainingDetailInfo) {
        this.trainingDetailInfo = trainingDetailInfo;
    }
}
