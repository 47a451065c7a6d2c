/*
 * Read-only view of a player's state: whether it is released, playing, or playing an ad, plus the
 * raw status code.
 */
package com.tencent.news.qnplayer

interface PlayerState2 {

    /**
     * 是否已经被释放
     */
    fun isReleased(): Boolean

    /**
     * 播放中
     */
    fun isPlaying(): Boolean

    /**
     * 是否正在播放广告
     */
    fun isPlayingAD(): Boolean

    /**
     * 原始状态Code
     */
    fun getPlayerStatus(): Int
}
