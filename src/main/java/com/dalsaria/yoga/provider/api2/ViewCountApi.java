package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import javax.inject.Inject;

public class ViewCountApi extends NetHelper implements ItemRemovalApi {
    @Inject
    com.wangjie.dal.request.a.c.c_2 httpRequest;


    public ViewCountApi() {
        getDbComponent().inject(this);
    }

    @Override
    public b.a.y<Void> removeItem(String id) {
        return httpRequest.a("http://service.example/v1/hcount")
                .c()
                .b("id", id)
                .a(BaseHttpResponse.class)
                .c(RxTransformers.schedulerIo())
                .a(checkBizSucceed())
                .i(response -> b.a.y.d());
    }
}
