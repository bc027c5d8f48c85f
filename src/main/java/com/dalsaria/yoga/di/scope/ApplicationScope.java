/*
 * Runtime-retained javax.inject scope annotation, declared like the other two scopes.
 */
package com.dalsaria.yoga.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
