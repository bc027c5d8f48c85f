package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.google.gson.a.c_2;

public class TrainingDetailResponse extends BaseHttpResponse {

    /**
     * Package-private and null until set; check it before reading TrainingDetailInfo fields.
     */
    @c_2(a = "data")
    TrainingDetailInfo trainingDetailInfo;

    public TrainingDetailInfo getTrainingDetailInfo() {
        return trainingDetailInfo;
    }

    public void setTrainingDetailInfo(TrainingDetailInfo trainingDetailInfo) {
        this.trainingDetailInfo = trainingDetailInfo;
    }
}
