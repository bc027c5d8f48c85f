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
    com.wangjie.dal.request.a.c.c_2 httpRequest;

    public PlanApi() {
        getDbComponent().inject(this);
    }

    @Override
    public b.a.y<TrainingDetailInfo> getTrainingDetail(Integer planid, Integer planType) {
        return httpRequest.a("http://service.example/v1/planinfo")
                .c()
                .b("planid", planid)
                .b("plantype", planType)
                .a(TrainingDetailResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(TrainingDetailResponse::getTrainingDetailInfo);
    }

    @Override
    public b.a.y<SingleCourseInfo> getSingleCourse(Integer planId, Integer planType) {
        return httpRequest.a("http://service.example/v1/planinfo")
                .c()
                .b("planid", planId)
                .b("plantype", planType)
                .a(SingleNormalCourseResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(SingleNormalCourseResponse::getSingleCourseInfo);
    }

    @Override
    public b.a.y<StarCourseInfo> getStarCourse(Integer planId, Integer planType) {
        return httpRequest.a("http://service.example/v1/planinfo")
                .c()
                .b("planid", planId)
                .b("plantype", planType)
                .a(StarCourseResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(StarCourseResponse::getStarCourseInfo);
    }

    @Override
    public b.a.y<SingleCourseInfo> getSingleCourseByCategory(Integer planId, Integer planType) {
        return httpRequest.a("http://service.example/v1/planinfo")
                .c()
                .b("planid", planId)
                .b("plantype", planType)
                .a(SingleStarCourseResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(SingleStarCourseResponse::getSingleCourseInfo);
    }

    @Override
    public b.a.y<BaseHttpResponse> submitTrainingFeedback(TrainingFeedback trainingFeedback) {
        return httpRequest.a("http://service.example/v1/result")
                .d()
                .b("planid", trainingFeedback.getPlanId())
                .b("courseid", trainingFeedback.getCourseId())
                .b("day", trainingFeedback.getDay())
                .b("duration", trainingFeedback.getDuration())
                .b("week", trainingFeedback.getWeek())
                .a(BaseHttpResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed());
    }

    @Override
    public b.a.y<String> getTrainingShareUrl(String planId) {
        return httpRequest.a("http://service.example/v1/planadd")
                .d()
                .b("planid", planId)
                .a(BaseHttpResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .o(BaseHttpResponse::getMsg);
    }
}
