/*
 * Fetches boot information with one HTTP request on the injected RequestCreator. It parses the
 * reply as a BootResponse and emits only the BootInfo inside it.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.dalsaria.yoga.provider.dal.net.http.response.BootResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import javax.inject.Inject;

public class BootApi extends NetHelper implements com.dalsaria.yoga.provider.api.BootApi {
    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;

    public BootApi() {
        // Fills httpRequest through the component from getDbComponent(); getBootInfo reads that
        // field, so this must run first.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<BootInfo> getBootInfo() {
        // The request is subscribed on the IO scheduler and passes through checkBizSucceed()
        // before the BootInfo is mapped out.
        return httpRequest.create("http://service.example/v1/boot")
                .observable(BootResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(BootResponse::getBootInfo);
    }
}
