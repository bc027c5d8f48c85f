/*
 * ORM row keyed by user token and holding one Integer; column names come from the
 * UserExpiredShowTime_RORM constants.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import com.wangjie.rapidorm.annotations.Column;
import com.wangjie.rapidorm.annotations.Table;

/**
 * A value kept per user token (the login session's vtype, see UserApi.saveUserSession).
 */
@Table
public class UserExpiredShowTime {
    /**
     * Primary key, so each token has at most one row; there is no getter for it.
     */
    @Column(name = UserExpiredShowTime_RORM.USERTOKEN, primaryKey = true)
    String userToken;
    @Column(name = UserExpiredShowTime_RORM.EXPIREDSHOWTIME)
    Integer expiredShowTime;

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public Integer getExpiredShowTime() {
        return expiredShowTime;
    }

    public void setExpiredShowTime(Integer expiredShowTime) {
        this.expiredShowTime = expiredShowTime;
    }
}
