/*
 * Wraps one package-visible boolean, which is false when built through the no-arg constructor.
 */
package com.dalsaria.yoga.provider.logic.event;

import java.io.Serializable;

public class FlagHolder implements Serializable {

    boolean flag;

    public FlagHolder() {
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
