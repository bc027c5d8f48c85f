/*
 * Runtime-retained javax.inject scope marking the user prefs and RequestCreator providers.
 */
package com.dalsaria.yoga.provider.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface UserScope {
}
