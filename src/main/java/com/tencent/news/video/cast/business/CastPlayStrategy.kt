package com.tencent.news.video.cast.business

import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.model.CastSessionInfo

/** 当前的播放策略, 他的实现主要负责投屏的起播操作 */
interface CastPlayStrategy {

    /** 执行播放 */
    fun playItem(controller: CastController, item: CastSessionInfo)

    /** 是否允许自动播放 */
    fun isAutoPlay(): Boolean
}
