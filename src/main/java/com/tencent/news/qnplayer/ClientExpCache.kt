/*
 * Reads the fullscreen-scroll experiment flag from ClientExpHelper once and returns the stored
 * value on later calls.
 */
package com.tencent.news.qnplayer

import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 客户端实验开关缓存，只在首次访问时读取
 */
object ClientExpCache {

    @Volatile
    private var initialized = false
    private var cachedValue = false

    /**
     * 返回缓存的客户端实验开关
     */
    fun isClientExpEnabled(): Boolean {
        if (!initialized) {
            // 首次访问时获取值并缓存
            cachedValue = ClientExpHelper.isVideoFullscreenScrollEnabled()
            // Set after cachedValue, so a thread that sees true through this volatile write also
            // sees the stored value.
            initialized = true
        }
        return cachedValue
    }
}
