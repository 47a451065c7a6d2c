/*
 * Fills an argument with the result of the preload method whose id equals dependent, running that
 * method first if it has not finished; it must be the parameter's first annotation.
 */
package com.tencent.news.preloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 预加载参数修饰符，用于标注函数的中可被注入的参数
 * 属性 dependent : 值为对应依赖项的id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface PreloadParam {
    int dependent();
}
