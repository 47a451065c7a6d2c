package com.tencent.news.baseline.annotation

/**
 * 标记一个字段只在 [min, max] 的系统版本上有值（max 为 Int.MAX_VALUE 时不设上限）
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class AndroidApi(val min: Int, val max: Int = Int.MAX_VALUE)
