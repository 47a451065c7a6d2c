/*
 * Marks fields with an optional string value that is retained at runtime for reflection.
 */
package com.tencent.qqlive.offlinedownloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TDEnumConfig {
    String value() default "";
}
