/*
 * Fetches a thought's detail object and its text content as two separate calls, both keyed by the
 * same string id.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;

public interface ThoughtApi {

    Observable<ThoughtDetailInfoResponse.ThoughtDetailInfo> getThoughtDetail(String thoughtId);

    Observable<String> getThoughtContent(String thoughtId);
}
