/*
 * Single-method interface that tests one value and returns true or false.
 */
package com.dalsaria.yoga.provider.functional;

public interface Predicate<T> {
    boolean test(T t);
}
