package com.tencent.news.arch.struct

/**
 * 业务特性标记注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class StructBusinessFeature
