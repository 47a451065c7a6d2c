package com.tencent.news.utils.sp

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 标记需要自动清理的字段
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnableAutoClear(val key: String = "frequency_sp")
