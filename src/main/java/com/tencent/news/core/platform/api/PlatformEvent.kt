package com.tencent.news.core.platform.api

/**
 * 最小事件抽象。
 */
interface PlatformEvent
