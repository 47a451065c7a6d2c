package com.tencent.news.arch.struct

/**
 * 为 StructWidget子类做的 注解
 */
annotation class StructWidgetType(val value: String)
