/*
 * Annotation kept at runtime and carrying one integer type, so reflection can read it.
 */
package com.tencent.news.video.relate.core

@Retention(AnnotationRetention.RUNTIME)
annotation class RelateRecommend(val type: Int)
