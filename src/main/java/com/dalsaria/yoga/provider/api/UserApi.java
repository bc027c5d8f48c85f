/*
 * Covers login by code and device token, remote and local user lookups, session and vtype storage
 * keyed by token, login checks, and building a QR bitmap from a BannerInfo.
 */
package com.dalsaria.yoga.provider.api;

import android.graphics.Bitmap;

import io.reactivex.Observable;

import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.bean.BannerInfo;

public interface UserApi {

    Observable<User> loginWithCode(String code, String deviceToken);

    Observable<User> getUser(String token);

    void saveUser(User user);

    void saveUserSession(String token, Integer vtype);

    Integer getVtype(String token);

    boolean hasLocalUser();

    Observable<User> getLocalUser();

    Observable<User> getRemoteUser();

    boolean isUserLoggedIn();

    Observable<Bitmap> createUserQrCode(BannerInfo bannerInfo);
}
