// Stands in for the maker's functional-interface library com.dalsaria.xfunc (not served).
package com.dalsaria.xfunc.func;

public interface XAction {
    void run() throws Exception;
}
