/*
 * Contract for binding an item to a video tab player and reporting playback.
 */
package com.tencent.news.kkvideo.detail.sticky

import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item

interface StickyPlayable {

    fun bindItem(item: Item?, controller: VideoTabPlayer)

    fun isPlaying(): Boolean
}
