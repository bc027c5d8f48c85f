/*
 * Fetches the BootInfo entity as an Observable, taking no arguments.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;

public interface BootApi {

    Observable<BootInfo> getBootInfo();
}
