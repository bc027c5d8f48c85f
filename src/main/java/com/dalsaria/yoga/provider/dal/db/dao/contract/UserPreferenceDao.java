/*
 * DAO contract for a string key-value store backed by the UserPreference table, where the key is
 * the primary key.
 */
package com.dalsaria.yoga.provider.dal.db.dao.contract;

import com.dalsaria.yoga.provider.dal.db.dao.BaseDao;
import com.dalsaria.yoga.provider.dal.db.model.UserPreference;

public interface UserPreferenceDao extends BaseDao<UserPreference> {

    void savePreference(String key, String value) throws Exception;
    
    UserPreference getPreference(String key) throws Exception;
}
