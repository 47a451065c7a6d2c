package com.tencent.news.utils.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a WuWei config class with the remote key it is fetched under. WuWeiKeyRegister reads
 * "value" and "batchLoad" from the registry entries made for this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WuWeiKey {
    String value();

    boolean batchLoad() default false;
}
