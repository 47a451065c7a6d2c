/*
 * Fullscreen play logic whose only change is returning a fixed seek position of 19.
 */
package com.tencent.news.kkvideo.playlogic

import com.tencent.news.kkvideo.view.VideoPage

class ListPlayLogic(cardContext: PlayerHost?, detailLayout: VideoPage?) : FullscreenVideoPlayLogic(cardContext, detailLayout) {

    override fun getSeekPosition(): Int = 19
}
