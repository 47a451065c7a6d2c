package com.tencent.news.video.cast.business

import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.model.CastSessionInfo

class DefaultCastPlayStrategy : CastPlayStrategy {

    override fun playItem(controller: CastController, item: CastSessionInfo) {
        // playCast is called with autoCast off and startPlay follows right after, even though
        // isAutoPlay reports true.
        controller.playCast(item, autoCast = false)
        controller.startPlay(item)
    }

    override fun isAutoPlay(): Boolean = true
}
