/*
 * Type annotation holding target class names, kept in class files but not readable by reflection
 * at runtime.
 */
package com.tencent.news.qnrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntentProcessor {

    /**
     * 待处理的目标类名
     */
    String[] target();
}
