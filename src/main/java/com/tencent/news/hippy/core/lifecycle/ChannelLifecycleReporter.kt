/*
 * Forwards channel visibility changes to Hippy as events: a shown channel posts channelOnShow and
 * a hidden one posts channelOnHide. Each event carries a map whose single key is channelId, and
 * both go through dispatchEvent to HippyCellEngine2.postEvent.
 */
package com.tencent.news.hippy.core.lifecycle

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.framework.core.HippyStorageBridge
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.qnrouter.annotation.Service

/**
 * 频道显示/隐藏时向 Hippy 派发 channelOnShow / channelOnHide 事件，携带 channelId。
 */
@Service
class ChannelLifecycleReporter : HippyStorageBridge {

    override fun onChannelShow(channelId: String, previousChannelId: String?) {
        // 与上一次显示的频道相同时不重复派发
        if (channelId == previousChannelId) return
        val map = HippyMap()
        map.pushString("channelId", channelId)
        dispatchEvent("channelOnShow", map)
    }

    override fun onChannelSwitch(channelId: String, previousChannelId: String?) {
    }

    /**
     * Unlike onChannelShow, there is no previous-channel comparison here, so every call posts one
     * channelOnHide event.
     */
    override fun onChannelHide(channelId: String) {
        val map = HippyMap()
        map.pushString("channelId", channelId)
        dispatchEvent(EVENT_GLOBAL_LIFECYCLE_HIDE, map)
    }

    /**
     * Both events leave through this one method, so changing the delivery target here changes show
     * and hide together.
     */
    fun dispatchEvent(eventName: String, payload: HippyMap) {
        HippyCellEngine2.postEvent(eventName, payload)
    }

    companion object {
        const val EVENT_GLOBAL_LIFECYCLE_HIDE = "channelOnHide"
    }
}
