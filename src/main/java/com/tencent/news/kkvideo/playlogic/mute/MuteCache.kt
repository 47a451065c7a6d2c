/*
 * Storage contract for mute flags by key; null means nothing stored.
 */
package com.tencent.news.kkvideo.playlogic.mute

/**
 * 静音缓存
 */
interface MuteCache {

    fun getStoredMute(key: String): Boolean?

    fun putMute(key: String, mute: Boolean)

    fun removeMute(key: String)

}
