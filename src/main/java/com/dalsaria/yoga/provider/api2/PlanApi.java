/*
 * Wraps the training plan HTTP calls on the injected RequestCreator. Four getters send the same
 * GET, with planid and plantype, to one plan info endpoint. They differ only in the response class
 * the body is parsed into and the entity taken from it, so the caller picks the shape by choosing
 * the method. Two POSTs submit a training result and ask for a share link. Every chain subscribes
 * on the IO scheduler and passes checkBizSucceed() before any mapping.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.SingleNormalCourseResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.SingleStarCourseResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.StarCourseResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.TrainingDetailResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import javax.inject.Inject;

public class PlanApi extends NetHelper implements com.dalsaria.yoga.provider.api.TrainingApi {

    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;

    public PlanApi() {
        // Sets httpRequest; every method below dereferences it when called.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<TrainingDetailInfo> getTrainingDetail(Integer planid, Integer planType) {
        // Parses the plan info reply as TrainingDetailResponse and emits its TrainingDetailInfo.
        return httpRequest.create("http://service.example/v1/planinfo")
                .get()
                .addParameter("planid", planid)
                .addParameter("plantype", planType)
                .observable(TrainingDetailResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(TrainingDetailResponse::getTrainingDetailInfo);
    }

    @Override
    public io.reactivex.Observable<SingleCourseInfo> getSingleCourse(Integer planId, Integer planType) {
        // Same request as getTrainingDetail, parsed instead as SingleNormalCourseResponse.
        return httpRequest.create("http://service.example/v1/planinfo")
                .get()
                .addParameter("planid", planId)
                .addParameter("plantype", planType)
                .observable(SingleNormalCourseResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(SingleNormalCourseResponse::getSingleCourseInfo);
    }

    @Override
    public io.reactivex.Observable<StarCourseInfo> getStarCourse(Integer planId, Integer planType) {
        // Same request again, parsed as StarCourseResponse and reduced to StarCourseInfo.
        return httpRequest.create("http://service.example/v1/planinfo")
                .get()
                .addParameter("planid", planId)
                .addParameter("plantype", planType)
                .observable(StarCourseResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(StarCourseResponse::getStarCourseInfo);
    }

    @Override
    public io.reactivex.Observable<SingleCourseInfo> getSingleCourseByCategory(Integer planId, Integer planType) {
        // Returns SingleCourseInfo like getSingleCourse, but parses the body as
        // SingleStarCourseResponse, so the same result type is built from a different response
        // class.
        return httpRequest.create("http://service.example/v1/planinfo")
                .get()
                .addParameter("planid", planId)
                .addParameter("plantype", planType)
                .observable(SingleStarCourseResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(SingleStarCourseResponse::getSingleCourseInfo);
    }

    @Override
    public io.reactivex.Observable<BaseHttpResponse> submitTrainingFeedback(TrainingFeedback trainingFeedback) {
        // Sends five feedback fields as POST parameters. Their getters run while the request is
        // built, so a null trainingFeedback throws when this method is called, not when the
        // Observable is subscribed.
        return httpRequest.create("http://service.example/v1/result")
                .post()
                .addParameter("planid", trainingFeedback.getPlanId())
                .addParameter("courseid", trainingFeedback.getCourseId())
                .addParameter("day", trainingFeedback.getDay())
                .addParameter("duration", trainingFeedback.getDuration())
                .addParameter("week", trainingFeedback.getWeek())
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed());
    }

    @Override
    public io.reactivex.Observable<String> getTrainingShareUrl(String planId) {
        // The share link is taken from the response's msg field through getMsg, not from a data
        // entity.
        return httpRequest.create("http://service.example/v1/planadd")
                .post()
                .addParameter("planid", planId)
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(BaseHttpResponse::getMsg);
    }
}
