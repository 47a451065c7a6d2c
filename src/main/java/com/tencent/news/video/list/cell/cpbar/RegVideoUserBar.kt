/*
 * Declares an annotation, kept at runtime, that carries one string value.
 */
package com.tencent.news.video.list.cell.cpbar

@Retention(AnnotationRetention.RUNTIME)
annotation class RegVideoUserBar(val value: String)
