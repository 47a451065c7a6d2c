/*
 * Fallback event bus that discards every posted event.
 */
package com.tencent.news.core.platform.api

class DefaultEventBus : EventBus {
    override fun post(event: PlatformEvent) = Unit
}
