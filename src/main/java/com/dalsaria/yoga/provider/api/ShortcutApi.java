/*
 * Fetches the shortcuts; each emission is a whole list of them.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;

import java.util.List;

public interface ShortcutApi {

    Observable<List<Shortcut>> getShortcuts();
}
