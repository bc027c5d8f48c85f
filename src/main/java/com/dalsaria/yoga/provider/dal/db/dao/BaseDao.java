/*
 * Narrows the RapidORM Dao contract for this app's DAOs. It redeclares the batch insert, existence
 * check and save methods with the same signatures, so every DAO here exposes them under one type.
 */
package com.dalsaria.yoga.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.Dao;

import java.util.Collection;

public interface BaseDao<T> extends Dao<T> {
    @Override
    void insertInTx(Collection<T> list) throws Exception;
    
    @Override
    void insertInTx(T... ts) throws Exception;
    
    @Override
    boolean exists(T t) throws Exception;
    
    @Override
    void save(T t) throws Exception;
    
    @Override
    void saveInTx(Collection<T> list) throws Exception;
    
    @Override
    void saveInTx(T... ts) throws Exception;
}
