/*
 * Reports an integer player type for whoever holds the provider.
 */
package com.tencent.news.video.playlogic

/**
 * 播放器 PlayerType
 */
interface PlayerTypeProvider {
    fun getPlayerType(): Int
}
