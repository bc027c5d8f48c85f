// Stands in for the maker's functional-interface library com.dalsaria.xfunc (not served).
package com.dalsaria.xfunc.action;

public interface Action {
    void run();
}
