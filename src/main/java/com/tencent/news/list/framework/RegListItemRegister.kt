package com.tencent.news.list.framework

/**
 * [ListItemFactory] 注册注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RegListItemRegister(
        val priority: Int = 4000
)
