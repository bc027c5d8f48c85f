/*
 * Fetches the shortcut list behind ShortcutApi. The request has no parameters, is parsed as
 * ShortcutResponse, is subscribed on the IO scheduler, goes through checkBizSucceed and is
 * unwrapped to the list.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.dalsaria.yoga.provider.dal.net.http.response.ShortcutResponse;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.wangjie.dal.request.core.http.RequestCreator;

import java.util.List;

import javax.inject.Inject;

public class ShortcutRequest extends NetHelper implements ShortcutApi {

  @Inject
  RequestCreator request;

  public ShortcutRequest() {
    // Populates request, which getShortcuts dereferences, so it must run before any call.
    getDbComponent().inject(this);
  }

  @Override
  public io.reactivex.Observable<List<Shortcut>> getShortcuts() {
    String url = "http://api.service.example/v1/quick";
    // The map reads two levels deep. A null shortcut info throws inside map, and the stream ends
    // through onError.
    return request
        .create(url)
        .prepare()
        .observable(ShortcutResponse.class)
        .subscribeOn(RxTransformers.schedulerIo())
        .compose(checkBizSucceed())
        .map(response -> response.getShortcutInfo().getShortcutList());
  }

}
