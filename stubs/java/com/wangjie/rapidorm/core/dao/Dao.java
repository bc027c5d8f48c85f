// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.core.dao;

import java.util.Collection;

/** Data access for one model class; implemented by BaseDaoImpl. */
public interface Dao<T> {
    /** Inserts all, in one transaction. */
    void a(Collection<T> list) throws Exception;

    /** Inserts all, in one transaction. */
    void a(T... ts) throws Exception;

    /** Whether a row with the same primary key exists. */
    boolean a(T t) throws Exception;

    /** Updates the row with the same primary key, or inserts it when there is none. */
    void b(T t) throws Exception;

    /** b(T) for each, in one transaction. */
    void b(Collection<T> list) throws Exception;

    /** b(T) for each, in one transaction. */
    void b(T... ts) throws Exception;

    /** Same as b(T). */
    void save(T t) throws Exception;
}
