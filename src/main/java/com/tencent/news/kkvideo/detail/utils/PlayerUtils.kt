/*
 * Finds a detail layout's list video player; a null layout or another controller type gives null.
 */
package com.tencent.news.kkvideo.detail.utils

import com.tencent.news.kkvideo.player.ListVideoPlayer
import com.tencent.news.kkvideo.player.DetailLayout

object PlayerUtils {

    @JvmStatic
    fun findPlayer(controller: DetailLayout?): ListVideoPlayer? {
        return controller?.playController as? ListVideoPlayer
    }
}
