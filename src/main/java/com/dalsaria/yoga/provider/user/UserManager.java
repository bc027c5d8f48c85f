/*
 * Holds the current user, loaded lazily from the user DAO with the token in global prefs and
 * cached in a volatile field. A missing token, failed lookup or exception caches the
 * USER_NOT_LOGIN sentinel, so getUser never returns null; clearUserCache forces a fresh load on
 * the next call.
 */
package com.dalsaria.yoga.provider.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.app.AppProvider;

public class UserManager {

    private static final String TAG = UserManager.class.getSimpleName();

    private volatile User currentUser;

    @NonNull
    public User getUser() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully set user.
        if (currentUser == null) {
            synchronized (this) {
                if (currentUser == null) {
                    try {
                        AppProvider appProvider = AppProvider.getInstance();
                        String token = appProvider.providerComponent.getPrefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
                        if (!TextUtils.isEmpty(token) && !"not_login_token".equals(token)) {
                            currentUser = appProvider.dataComponent.userDao().findByToken(token);
                        }
                    } catch (Exception e) {
                        XLog.e(TAG, e);
                    }
                    if (currentUser == null) {
                        currentUser = User.USER_NOT_LOGIN;
                    }
                }
            }
        }
        return currentUser;
    }

    public boolean isLoggedIn() {
        return User.USER_NOT_LOGIN != getUser();
    }

    public boolean isVip() {
        // Only vtype 1, 2 or 3 count; a logged-in user with vtype 0 is not VIP.
        return isLoggedIn() && (currentUser.getVtype() == 1
                || currentUser.getVtype() == 2
                || currentUser.getVtype() == 3);
    }

    public void clearUserCache() {
        currentUser = null;
    }
}
