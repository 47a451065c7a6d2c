package com.tencent.news.core.platform.api

/**
 * 事件总线接口，仅提供 post 能力。
 */
interface EventBus {
    fun post(event: PlatformEvent)
}
