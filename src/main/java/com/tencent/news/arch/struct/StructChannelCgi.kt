package com.tencent.news.arch.struct

/**
 * 声明式注解：频道 CGI 描述
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class StructChannelCgi(val value: Int)
