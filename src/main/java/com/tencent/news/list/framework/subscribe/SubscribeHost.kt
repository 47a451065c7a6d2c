/*
 * Contract for an object that holds follow state and exposes its listener and an unsubscribe
 * action.
 */
package com.tencent.news.list.framework.subscribe

import com.tencent.news.qnrouter.annotation.Api

/**
 * 关注功能状态管理的承载类和接口
 */
@Api
interface SubscribeHost {
    val subscribeListener: SubscribeListener
    fun isSubscribed(): Boolean

    fun unsubscribe()
}
