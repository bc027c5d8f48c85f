/*
 * Wraps one User that setUser can replace. Serializing the holder requires User to be
 * serializable.
 */
package com.dalsaria.yoga.provider.logic.event;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.db.model.User;

import java.io.Serializable;

public class UserHolder implements Serializable {

    private User user;

    /**
     * NonNull here only documents intent; a null argument is stored without complaint.
     */
    public UserHolder(@NonNull User user) {
        this.user = user;
    }

    @NonNull
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
