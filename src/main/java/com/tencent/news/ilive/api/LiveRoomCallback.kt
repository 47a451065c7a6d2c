package com.tencent.news.ilive.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 直播状态监听
 */
@Api
interface LiveRoomCallback {
    /**
     * 直播相关回调
     */
    fun onLiveCallback()
}
