/*
 * Wraps one mutable name string. Nothing checks it, so null is stored and returned as given.
 */
package com.dalsaria.yoga.provider.logic.event;

import java.io.Serializable;

public class NameHolder implements Serializable {
    String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
