/*
 * DAO contract that reads and writes one integer per user token, kept in the UserExpiredShowTime
 * table and keyed by that token.
 */
package com.dalsaria.yoga.provider.dal.db.dao.contract;

import com.dalsaria.yoga.provider.dal.db.dao.BaseDao;
import com.dalsaria.yoga.provider.dal.db.model.UserExpiredShowTime;

public interface UserExpiredShowTimeDao extends BaseDao<UserExpiredShowTime> {
    int getExpiredShowTime(String userToken) throws Exception;

    void setExpiredShowTime(String userToken,Integer expiredShowTime) throws Exception;
}
