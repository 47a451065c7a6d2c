/*
 * Declares a player contract: set a channel, play an item, check whether an item plays, and set an
 * item's cover.
 */
package com.tencent.news.widget

import com.tencent.news.model.pojo.Item

interface VideoPlayer {
    fun setChannel(channel: String?)

    fun playVideo(item: Item?, autoPlay: Boolean)

    fun isPlaying(item: Item?): Boolean

    fun setCover(item: Item?)
}
