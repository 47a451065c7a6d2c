package com.tencent.news.hippy.framework.core

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyStorageBridge {
    /**
     * Stores data under key, replacing any existing value.
     */
    fun put(key: String, data: String?)
    /**
     * Stores value only when key has no value yet.
     */
    fun putIfAbsent(key: String, value: String?)
    fun remove(key: String)
}
