/*
 * Read only from interfaces the preloader class itself declares; the first annotated one supplies
 * the preload methods, and onthread hands their run to the dispatcher instead of running them
 * inline.
 */
package com.tencent.news.preloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 预加载接口类的标注，预加载实例需实现被标注的接口
 * 属性 onthread 为标注接口中的函数是否运行在独立线程中
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PreloadInterface {
    boolean onthread() default false;
}
