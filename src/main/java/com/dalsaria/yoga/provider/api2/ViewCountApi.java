/*
 * Reports one event id with a GET on the injected RequestCreator and emits no values. A successful
 * response is replaced by an empty Observable, so subscribers see only completion or an error.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import javax.inject.Inject;

public class ViewCountApi extends NetHelper implements ItemRemovalApi {
    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;


    public ViewCountApi() {
        // Sets httpRequest; reportEvent needs it before it can build the request.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<Void> reportEvent(String event) {
        // The event string is sent under "id". After checkBizSucceed(), flatMap drops the
        // response, so Observable<Void> never emits an item.
        return httpRequest.create("http://service.example/v1/hcount")
                .get()
                .addParameter("id", event)
                .observable(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .flatMap(response -> io.reactivex.Observable.empty());
    }
}
