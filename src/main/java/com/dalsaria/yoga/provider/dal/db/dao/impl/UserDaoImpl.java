/*
 * Implements the user lookup by building a RapidORM query on the token column through the
 * inherited query builder.
 */
package com.dalsaria.yoga.provider.dal.db.dao.impl;

import com.dalsaria.yoga.provider.dal.db.dao.AbstractDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.wangjie.rapidorm.core.builder.Where;

public class UserDaoImpl extends AbstractDao<User> implements UserDao {
    public UserDaoImpl() {
        super(User.class);
    }

    @Override
    public User findByToken(String token) throws Exception {
        // Filters on the user_token primary-key column, so at most one row can match; limit(1)
        // keeps the query to a single row before queryFirst reads it.
        return queryBuilder()
                .where(Where.eq(User.USER_TOKEN,token))
                .limit(1)
                .queryFirst();
    }
}
