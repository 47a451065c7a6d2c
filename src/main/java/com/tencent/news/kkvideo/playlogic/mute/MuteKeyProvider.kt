package com.tencent.news.kkvideo.playlogic.mute

/**
 * 静音 key 提供者
 */
fun interface MuteKeyProvider {

    /**
     * Must return the same key for the same target, or saved state cannot be found or removed.
     */
    fun getKey(): String

}
