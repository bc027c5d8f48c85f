/*
 * Persists string preferences by wrapping each key and value in a UserPreference entity, which is
 * passed to the inherited save. A preference is read back by filtering on the key column.
 */
package com.dalsaria.yoga.provider.dal.db.dao.impl;

import com.dalsaria.yoga.provider.dal.db.dao.AbstractDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.yoga.provider.dal.db.model.UserPreference;
import com.dalsaria.yoga.provider.dal.db.model.UserPreference_RORM;
import com.wangjie.rapidorm.core.builder.Where;

public class UserPreferenceDaoImpl extends AbstractDao<UserPreference> implements UserPreferenceDao {
    public UserPreferenceDaoImpl() {
        super(UserPreference.class);
    }

    @Override
    public void savePreference(String key, String value) throws Exception {
        UserPreference preference = new UserPreference();
        preference.setKey(key);
        preference.setValue(value);

        save(preference);
    }

    @Override
    public UserPreference getPreference(String key) throws Exception {
        // Key is the table's primary key, so at most one row matches and queryFirst returns it
        // without a limit clause.
        return queryBuilder()
                .where(Where.eq(UserPreference_RORM.KEY, key))
                .queryFirst();
    }
}
