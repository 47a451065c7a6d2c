package com.tencent.news.framework.list.prebind

/**
 * 列表预绑定 model 注册注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RegListPreBindRegistry
