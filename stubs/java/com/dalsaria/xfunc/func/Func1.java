// Stands in for the maker's functional-interface library com.dalsaria.xfunc (not served).
package com.dalsaria.xfunc.func;

public interface Func1<T, R> {
    R call(T t);
}
