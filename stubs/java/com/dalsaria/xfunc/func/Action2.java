// Stands in for the maker's functional-interface library com.dalsaria.xfunc (not served).
package com.dalsaria.xfunc.func;

public interface Action2<A, B> {
    void call(A a, B b);
}
