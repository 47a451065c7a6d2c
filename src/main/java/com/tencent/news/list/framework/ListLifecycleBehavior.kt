/*
 * Runtime-visible annotation carrying a priority number that defaults to zero.
 */
package com.tencent.news.list.framework

@Retention(AnnotationRetention.RUNTIME)
annotation class ListLifecycleBehavior(
        val priority: Int = 0
)
