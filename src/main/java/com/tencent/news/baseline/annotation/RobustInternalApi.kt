package com.tencent.news.baseline.annotation

/**
 * 标记只供 baseline 模块内部使用的类与方法
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class RobustInternalApi
