/*
 * Stores and reads one integer per token. The setter wraps both values in a new entity and hands
 * it to the inherited save. The getter queries on the userToken column and unwraps the integer
 * from the first row.
 */
package com.dalsaria.yoga.provider.dal.db.dao.impl;

import com.dalsaria.yoga.provider.dal.db.dao.AbstractDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;
import com.dalsaria.yoga.provider.dal.db.model.UserExpiredShowTime;
import com.dalsaria.yoga.provider.dal.db.model.UserExpiredShowTime_RORM;
import com.wangjie.rapidorm.core.builder.Where;

public class UserExpiredShowTimeDaoImpl extends AbstractDao<UserExpiredShowTime> implements UserExpiredShowTimeDao {

    public UserExpiredShowTimeDaoImpl() {
        super(UserExpiredShowTime.class);
    }

    @Override
    public int getExpiredShowTime(String userToken) throws Exception {
        // The column name comes from UserExpiredShowTime_RORM, so the filter matches the name that
        // config uses in its CREATE TABLE statement.
        return queryBuilder()
                .where(Where.eq(UserExpiredShowTime_RORM.USERTOKEN,userToken))
                .limit(1)
                .queryFirst()
                .getExpiredShowTime();
    }

    @Override
    public void setExpiredShowTime(String userToken, Integer expiredShowTime) throws Exception {
        // The fresh entity carries only the token and the value, and the token is the table's
        // primary key.
        UserExpiredShowTime expiredShowTimeData = new UserExpiredShowTime();
        expiredShowTimeData.setUserToken(userToken);
        expiredShowTimeData.setExpiredShowTime(expiredShowTime);

        save(expiredShowTimeData);
    }
}
