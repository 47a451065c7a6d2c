/*
 * Placed on the class an intent targets; target names the preloader class, created through its
 * no-argument constructor when that intent is preloaded.
 */
package com.tencent.news.preloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 预加载目标注解，生效之后，系统会依据注解执行target类中的预加载接口实现类相关方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PreloadTask {
    Class target();
}
