package com.tencent.news.core.platform

/**
 * 返回当前平台默认的时间接口实现
 */
fun defaultProvider(): TimeProvider = SystemTimeProvider()
