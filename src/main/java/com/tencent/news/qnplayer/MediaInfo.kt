/*
 * Describes one playable entry by key, name, description and whether it can play.
 */
package com.tencent.news.qnplayer

interface MediaInfo {
    val key: String
    val name: String

    /**
     * 视频描述
     */
    fun getDescription(): String

    /**
     * 该视频是否可播放
     */
    fun isEnabled(): Boolean
}
