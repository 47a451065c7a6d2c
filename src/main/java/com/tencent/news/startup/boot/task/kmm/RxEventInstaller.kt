/*
 * Registers an EventBus through setSettingsApi that republishes each PlatformEvent on the default
 * RxBus.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.EventBus
import com.tencent.news.core.platform.api.PlatformEvent
import com.tencent.news.rx.RxBus

/**
 * App 壳层安装平台事件总线：KMM 侧发送的 [PlatformEvent] 转投到 [RxBus]。
 */
fun installEventBus() {
    ApiRegistry.instance.setSettingsApi(object : EventBus {
        override fun post(event: PlatformEvent) {
            // The event object is published as is, so subscribers must listen for PlatformEvent
            // types.
            RxBus.getDefault().publish(event)
        }
    })
}
