package com.tencent.news.tad.arch

/**
 * 广告场景解析器的注册注解
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AdScene
