package com.tencent.news.baseline.annotation

/**
 * 标记一个回调对应的 Binder 事件及其方向
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BinderEvent(val type: BinderEventType)
