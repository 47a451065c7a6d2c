/*
 * Runtime-visible marker annotation for fields; it carries no values.
 */
package com.tencent.far.pbmodel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KeepDefaultValueIfAbsent {
}
