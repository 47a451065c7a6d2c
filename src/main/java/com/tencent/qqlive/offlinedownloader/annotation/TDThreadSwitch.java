/*
 * A method annotation carrying two flags, de-duplication and argument checking, both off by
 * default; it is kept at runtime and included in generated documentation.
 */
package com.tencent.qqlive.offlinedownloader.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TDThreadSwitch {
    // 是否去重
    boolean removeRepeat() default false;
    // 是否检查参数
    boolean checkArgs() default false;
}
