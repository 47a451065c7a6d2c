package com.tencent.news.kkvideo.detail

import com.tencent.news.kkvideo.detail.controller.VideoDetailController
import com.tencent.news.kkvideo.detail.sticky.StickyHost
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item

interface VideoDetailHost {
    fun isShown(): Boolean

    val videoDetailController: VideoDetailController?

    fun release()

    /**
     * playNow and fromUser are separate flags so callers can bind without starting playback.
     */
    fun bindItem(videoTabPlayer: VideoTabPlayer?, item: Item?, position: Int, playNow: Boolean, fromUser: Boolean)

    fun getStickyController(): StickyHost?

    fun hide()

    /**
     * The page's player went back to the inner (non-full) screen, view state 3001.
     */
    fun videoInnerScreen()

    /**
     * Opens the whole album (collection) of the current detail item; the detail item's "see the
     * whole album" row calls it.
     */
    fun openFullAlbum()
}
