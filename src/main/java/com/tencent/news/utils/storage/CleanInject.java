/*
 * Declares a marker for fields only, kept at run time so reflection can read each field's
 * configPath, which is empty unless set.
 */
package com.tencent.news.utils.storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CleanInject {
    /**
     * 配置路径，默认为空字符串
     */
    String configPath() default "";
}
