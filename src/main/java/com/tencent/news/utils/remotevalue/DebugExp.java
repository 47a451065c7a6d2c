/*
 * Runtime-retained method annotation that describes a switchable experiment: its key, an optional
 * display name, the values it may take with their descriptions, and a default.
 */
package com.tencent.news.utils.remotevalue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DebugExp {
    String key();

    String name() default "";

    String[] values();

    String[] descs() default {};

    String defValue() default "";

}
