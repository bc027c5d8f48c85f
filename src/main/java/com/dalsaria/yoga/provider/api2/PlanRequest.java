/*
 * Plan lookups behind ThoughtApi. Each method builds a request with the injected RequestCreator
 * and parses the body into a response type. It then subscribes on the IO scheduler from
 * RxTransformers, sends the stream through NetHelper's checkBizSucceed and maps out one field.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.wangjie.dal.request.core.http.RequestCreator;

import javax.inject.Inject;

public class PlanRequest extends NetHelper implements ThoughtApi {
    @Inject
    RequestCreator request;

    public PlanRequest() {
        // Fills request from the NetHelper component. Both API methods dereference it, so it must
        // run here before any call.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<ThoughtDetailInfoResponse.ThoughtDetailInfo> getThoughtDetail(String planId) {
        String url = "http://api.service.example/v1/planinfo";
        // Sends planid plus a fixed plantype of 2 and emits only the data part of the response.
        return request
                .create(url)
                .prepare()
                .addParameter("planid", planId)
                .addParameter("plantype", "2")
                .observable(ThoughtDetailInfoResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(ThoughtDetailInfoResponse::getData);
    }

    @Override
    public io.reactivex.Observable<String> getThoughtContent(String planId) {
        String url = "http://api.service.example/v1/planadd";
        // Sends only planid and emits the response message rather than a data payload. RxJava 2
        // fails the stream if getMsg returns null.
        return request
                .create(url)
                .prepare()
                .addParameter("planid", planId)
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(BaseHttpResponse::getMsg);
    }

}
