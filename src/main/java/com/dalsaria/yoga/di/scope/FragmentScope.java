/*
 * Runtime-retained scope annotation; UiComponent is declared in this scope.
 */
package com.dalsaria.yoga.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
