/*
 * Annotation kept at runtime, carrying one string value that reflection can read.
 */
package com.tencent.news.arch.struct.widget

@Retention(AnnotationRetention.RUNTIME)
annotation class ActionButtonWidgetType(
    val value: String
)
