package com.tencent.news.arch.struct

/**
 * 声明式注解：页面 CGI 描述
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class StructPageCgi(val value: String)
