/*
 * Runtime-visible field annotation carrying a single required string value.
 */
package com.tencent.far.pbmodel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PBMethodMainName {
    String value();
}
