package com.tencent.news.list.framework

/**
 * [ListCacheFactory] 注册注解
 *
 * @param value 对应生成 factory 的 itemType
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RegListCache(val value: Int)
