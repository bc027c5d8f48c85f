/*
 * Fetches the main tab list behind MainTabApi. The request has no parameters, is parsed as
 * TabListResponse, is subscribed on the IO scheduler, goes through checkBizSucceed and is mapped
 * to its tab list.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.provider.dal.net.http.response.TabListResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.wangjie.dal.request.core.http.RequestCreator;

import java.util.List;

import javax.inject.Inject;

public class TabListRequest extends NetHelper implements MainTabApi {

  @Inject
  RequestCreator request;

  public TabListRequest() {
    // Populates request, which getMainTabs dereferences, so this injection must happen in the
    // constructor.
    getDbComponent().inject(this);
  }

  @Override
  public io.reactivex.Observable<List<MainTab>> getMainTabs() {
    String url = "http://api.service.example/v1/tab";
    // RxJava 2 turns a null list from getMainTabList into a stream error.
    return request
        .create(url)
        .prepare()
        .observable(TabListResponse.class)
        .subscribeOn(RxTransformers.schedulerIo())
        .compose(checkBizSucceed())
        .map(TabListResponse::getMainTabList);
  }

}
