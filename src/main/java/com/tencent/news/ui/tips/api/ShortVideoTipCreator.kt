/*
 * Global tip creator registered under type 799 that builds a VideoAutoPlayTipsController.
 */
package com.tencent.news.ui.tips.api

import com.tencent.news.kkvideo.shortvideo.VideoAutoPlayTipsController

@GlobalTip
class ShortVideoTipCreator : TipCreator {
    override fun getType(): Int = 799

    override fun create(): GlobalTip2 = VideoAutoPlayTipsController()
}
