/*
 * Runtime annotation marking fragment factories; its priority defaults to 1400.
 */
package com.tencent.news.list.framework

@Retention(AnnotationRetention.RUNTIME)
annotation class RegFragmentCreator(val priority: Int = 1400)
