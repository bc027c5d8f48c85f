// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** One route parameter: its name and the type its value is converted to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface RRParam {
    String name() default "";

    Class<?> type() default String.class;
}
