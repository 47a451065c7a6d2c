/*
 * Contract for attaching a nullable VideoPlayInfo and later detaching it.
 */
package com.tencent.news.video.playlogic.behavior

import com.tencent.news.kkvideo.player.VideoPlayInfo

interface PlayerBindListener {
    fun bindPlayer(videoPlayInfo: VideoPlayInfo?)
    fun unbindPlayer()
}
