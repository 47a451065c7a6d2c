package com.tencent.news.qnrouter

/**
 * 资讯addon类型拦截器标识
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemAddonInterceptor
