/*
 * Fetches the main tabs; each emission is a whole list of them.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;

import java.util.List;

public interface MainTabApi {

    Observable<List<MainTab>> getMainTabs();
}
