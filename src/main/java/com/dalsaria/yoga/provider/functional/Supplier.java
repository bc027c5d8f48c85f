package com.dalsaria.yoga.provider.functional;

/**
 * Produces a value on demand. CompatOptional calls it only when it holds no value.
 */
public interface Supplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
