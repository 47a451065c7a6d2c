/*
 * Runtime field annotation naming the proto field a model field maps to, in place of the derived
 * name.
 */
package com.tencent.far.pbmodel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PBFieldName {
    String value();
}
