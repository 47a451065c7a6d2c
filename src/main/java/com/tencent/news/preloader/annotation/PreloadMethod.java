/*
 * Only annotated methods of the preload interface are collected; the id keys the task's method
 * map, so ids must be unique and run from 0 upward.
 */
package com.tencent.news.preloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义预加载接口中会被预加载执行的函数
 * 属性id ： 函数的唯一标识，用于获取对应预加载的结果
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PreloadMethod {
    int id();
}
