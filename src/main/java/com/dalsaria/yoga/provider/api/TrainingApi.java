/*
 * Looks up training details, single courses, star courses and share URLs by plan id, and submits
 * training feedback.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;

public interface TrainingApi {

    /**
     * Yields the raw BaseHttpResponse, the type NetHelper.checkBizSucceed accepts for turning a
     * business failure into an error.
     */
    Observable<BaseHttpResponse> submitTrainingFeedback(TrainingFeedback trainingFeedback);

    Observable<TrainingDetailInfo> getTrainingDetail(Integer planId, Integer planType);

    /**
     * Unlike the other lookups, this takes the plan id as a String and passes no plan type.
     */
    Observable<String> getTrainingShareUrl(String planId);

    Observable<SingleCourseInfo> getSingleCourse(Integer planId, Integer planType);

    Observable<StarCourseInfo> getStarCourse(Integer planId, Integer planType);

    Observable<SingleCourseInfo> getSingleCourseByCategory(Integer planId, Integer planType);
}
