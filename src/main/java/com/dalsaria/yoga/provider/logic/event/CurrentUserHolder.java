package com.dalsaria.yoga.provider.logic.event;

import android.support.annotation.ae;

import com.dalsaria.yoga.provider.dal.db.model.User;

import java.io.Serializable;

/**
 * Same shape as UserHolder, but a distinct type, so the two are told apart.
 */
public class CurrentUserHolder implements Serializable {

    private User user;

    public CurrentUserHolder(@ae User user) {
        this.user = user;
    }

    @ae
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
