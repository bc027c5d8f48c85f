// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route URI of an activity and its parameters. The app writes it in two spellings:
 * (a = uri, b = params) and (uri = ..., params = ...).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RRUri {
    String a() default "";

    RRParam[] b() default {};

    String uri() default "";

    RRParam[] params() default {};
}
