/*
 * Loads the series items of one tab with a GET carrying tabid. The reply is parsed as
 * SeriesListResponse and reduced to its item list.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.provider.dal.net.http.response.SeriesListResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.RxTransformers;

import java.util.List;

import javax.inject.Inject;

public class SeriesApi extends NetHelper implements com.dalsaria.yoga.provider.api.SeriesApi {

    @Inject
    com.wangjie.dal.request.core.http.RequestCreator httpRequest;

    public SeriesApi() {
        // Sets httpRequest; getSeries needs it before it can build the request.
        getDbComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<List<SeriesItem>> getSeries(int tabId) {
        // The tabId is sent under "tabid". The chain then runs on the IO scheduler, passes
        // checkBizSucceed(), and maps to getSeriesItemList.
        return httpRequest.create("http://service.example/v1/tabinfo")
                .get()
                .addParameter("tabid", tabId)
                .observable(SeriesListResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(checkBizSucceed())
                .map(SeriesListResponse::getSeriesItemList);
    }
}
