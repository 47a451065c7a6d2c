package com.tencent.news.video.cast.business

import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.model.CastSessionInfo

class DefaultCastPlayStrategy : CastPlayStrategy {

    override fun playItem(controller: CastController, item: CastSessionInfo) {
        // The item is switched to without a reset and played right after, even though isAutoPlay
        // reports true.
        controller.switchVideo(item, reset = false)
        controller.playVideo(item)
    }

    override fun isAutoPlay(): Boolean = true
}
