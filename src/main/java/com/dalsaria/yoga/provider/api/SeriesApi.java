package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;

import java.util.List;

/**
 * Emits the whole series list for one tab id as a single item.
 */
public interface SeriesApi {

    Observable<List<SeriesItem>> getSeries(int tabId);
}
