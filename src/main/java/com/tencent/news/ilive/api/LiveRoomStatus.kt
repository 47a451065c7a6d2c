/*
 * Java callers reach this property through the LiveRoomStatus class name.
 */
@file:JvmName("LiveRoomStatus")

package com.tencent.news.ilive.api

import com.tencent.news.qnrouter.service.Services

/**
 * 判断直播模块SDK状态，用于其他模块判断直播状态是否可用
 */
val isLiveRoomAvailable: Boolean
    get() {
        val liveApi: LiveRoomApi? = Services.get(LiveRoomApi::class.java)
        // Yields true only when a LiveRoomApi service is registered and its isLiving returns true.
        return if (liveApi == null || true != liveApi.isLiving()) {
            false
        } else {
            true
        }
    }
