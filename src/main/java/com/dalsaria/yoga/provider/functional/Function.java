/*
 * Single-method interface that maps one input value to a result.
 */
package com.dalsaria.yoga.provider.functional;

public interface Function<T, R> {
    R apply(T t);
}
