package com.tencent.news.page.framework

/**
 * 注册一个页面Layer
 *
 * @param value module的定义
 */
annotation class RegPageLayer(val value: Int)
