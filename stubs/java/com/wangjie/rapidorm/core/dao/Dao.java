// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.dao;

import java.util.Collection;

/** Data access for one model class; implemented by BaseDaoImpl. */
public interface Dao<T> {
    /** Inserts all, in one transaction. */
    void insertInTx(Collection<T> list) throws Exception;

    /** Inserts all, in one transaction. */
    void insertInTx(T... ts) throws Exception;

    /** Whether a row with the same primary key exists. */
    boolean exists(T t) throws Exception;

    /** Updates the row with the same primary key, or inserts it when there is none. */
    void save(T t) throws Exception;

    /** save(T) for each, in one transaction. */
    void saveInTx(Collection<T> list) throws Exception;

    /** save(T) for each, in one transaction. */
    void saveInTx(T... ts) throws Exception;
}
