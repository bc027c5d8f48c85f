/*
 * Callback that receives one value and returns nothing.
 */
package com.dalsaria.yoga.provider.functional;

public interface Consumer<T> {
    void accept(T t);
}
