// Stands in for the maker's functional-interface library com.dalsaria.xfunc (not served).
package com.dalsaria.xfunc.func;

public interface XFunction<T, R> {
    R apply(T t) throws Exception;
}
