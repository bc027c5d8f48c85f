/*
 * Subclasses only supply their entity class, which the constructor passes straight to BaseDaoImpl.
 */
package com.dalsaria.yoga.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

/**
 * Base of the app's DAOs: the ORM's DAO on the current user's database.
 */
public abstract class AbstractDao<T> extends BaseDaoImpl<T> implements BaseDao<T> {

    public AbstractDao(Class<T> clazz) {
        super(clazz);
    }
}
