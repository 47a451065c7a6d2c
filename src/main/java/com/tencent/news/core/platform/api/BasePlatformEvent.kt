package com.tencent.news.core.platform.api

/**
 * 简化版事件基类。
 */
open class BasePlatformEvent : PlatformEvent
