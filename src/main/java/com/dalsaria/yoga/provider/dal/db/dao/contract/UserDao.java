/*
 * DAO contract for User rows that adds a lookup of one user by its token.
 */
package com.dalsaria.yoga.provider.dal.db.dao.contract;

import com.dalsaria.yoga.provider.dal.db.dao.BaseDao;
import com.dalsaria.yoga.provider.dal.db.model.User;

public interface UserDao extends BaseDao<User> {
    User findByToken(String token) throws Exception;
}
