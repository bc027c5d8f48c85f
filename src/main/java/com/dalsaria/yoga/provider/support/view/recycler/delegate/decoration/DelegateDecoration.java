/*
 * init() has an empty body, so calling it does nothing.
 */
package com.dalsaria.yoga.provider.support.view.recycler.delegate.decoration;

/**
 * Start-up hook of the list decorations; they need no set-up.
 */
public class DelegateDecoration {

    public static void init() {
    }
}
