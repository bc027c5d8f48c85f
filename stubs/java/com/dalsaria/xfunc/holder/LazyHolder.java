// Stands in for com.dalsaria.xfunc.holder.LazyHolder (maker's library, not served): makes the value
// on the first get() and keeps it.
package com.dalsaria.xfunc.holder;

import com.dalsaria.xfunc.func.XCallable;

public class LazyHolder<T> {

    private final XCallable<T> creator;
    private volatile T value;

    public LazyHolder(XCallable<T> creator) {
        this.creator = creator;
    }

    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    try {
                        value = result = creator.call();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return result;
    }
}
