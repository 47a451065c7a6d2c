/*
 * Contract for a video ad controller. It exposes an optional play-progress listener, takes video
 * params and a VideoAdPosition-annotated position, and reports mid ads through the attach and
 * detach callbacks.
 */
package com.tencent.news.video.ad

import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.video.ad.config.VideoAdPosition
import com.tencent.news.video.ad.config.VideoMidAd
import com.tencent.news.video.videoprogress.PlayProgressListener

interface VideoAdController {
    val progressController: PlayProgressListener?

    fun setMidAdListener(listener: MidAdListener?)
    fun release()

    fun setVideoParams(params: VideoParams?)
    fun setAdPosition(@VideoAdPosition adPosition: String?)

    interface MidAdListener {
        fun attachMidAd(videoMidAd: VideoMidAd)
        fun detachMidAd(videoMidAd: VideoMidAd)
    }
}
