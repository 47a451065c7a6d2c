/*
 * Annotation holding one string, retained at runtime so reflection can read it.
 */
package com.tencent.news.newsdetail.render

@Retention(AnnotationRetention.RUNTIME)
annotation class NativeFloatCard(
    val value: String
)
