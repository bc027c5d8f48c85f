/*
 * Gson model for a training detail reply: the JSON "data" object is mapped into
 * trainingDetailInfo.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.TrainingDetailInfo;
import com.google.gson.annotations.SerializedName;

public class TrainingDetailResponse extends BaseHttpResponse {

    /**
     * This field is package-private, so code in this package can read it without the getter.
     */
    @SerializedName("data")
    TrainingDetailInfo trainingDetailInfo;

    public TrainingDetailInfo getTrainingDetailInfo() {
        return trainingDetailInfo;
    }

    public void setTrainingDetailInfo(TrainingDetailInfo trainingDetailInfo) {
        this.trainingDetailInfo = trainingDetailInfo;
    }
}
