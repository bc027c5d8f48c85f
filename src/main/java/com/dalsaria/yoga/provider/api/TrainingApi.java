package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Feedback returns the raw BaseHttpResponse, so callers can apply NetHelper.checkBizSucceed. Ids
 * are boxed Integers, except the share URL id, which is a String.
 */
public interface TrainingApi {

    Observable<BaseHttpResponse> submitTrainingFeedback(TrainingFeedback trainingFeedback);

    Observable<TrainingDetailInfo> getTrainingDetail(Integer trainingId, Integer courseId);

    Observable<String> getTrainingShareUrl(String trainingId);

    Observable<SingleCourseInfo> getSingleCourse(Integer courseId, Integer typeId);

    Observable<StarCourseInfo> getStarCourse(Integer starId, Integer typeId);

    Observable<SingleCourseInfo> getSingleCourseByCategory(Integer categoryId, Integer typeId);
}
