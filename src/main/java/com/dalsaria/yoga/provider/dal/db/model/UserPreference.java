/*
 * ORM row of a string key and a string value, with the key as primary key so each key maps to one
 * row.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import com.wangjie.rapidorm.annotations.Column;
import com.wangjie.rapidorm.annotations.Table;

/**
 * A key/value setting of the user, stored in the user's database.
 */
@Table
public class UserPreference {
    @Column(name = UserPreference_RORM.KEY, primaryKey = true)
    String key;
    @Column(name = UserPreference_RORM.VALUE)
    String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
