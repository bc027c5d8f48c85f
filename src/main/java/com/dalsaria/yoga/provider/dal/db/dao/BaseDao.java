package com.dalsaria.yoga.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.Dao;

import java.util.Collection;

/**
 * Re-declares the inherited overloads so that each one visibly throws a checked Exception that
 * callers must handle.
 */
public interface BaseDao<T> extends Dao<T> {
    @Override
    void a(Collection<T> list) throws Exception;
    
    @Override
    void a(T... ts) throws Exception;
    
    @Override
    boolean a(T t) throws Exception;
    
    @Override
    void b(T t) throws Exception;
    
    @Override
    void b(Collection<T> list) throws Exception;
    
    @Override
    void b(T... ts) throws Exception;
}
