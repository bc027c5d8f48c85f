/*
 * Wraps one User in a Serializable object that setUser can update in place. Serializing it
 * succeeds only if User is itself serializable.
 */
package com.dalsaria.yoga.provider.logic.event;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.db.model.User;

import java.io.Serializable;

public class CurrentUserHolder implements Serializable {

    private User user;

    /**
     * The NonNull annotation marks the expected input but adds no runtime check.
     */
    public CurrentUserHolder(@NonNull User user) {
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
