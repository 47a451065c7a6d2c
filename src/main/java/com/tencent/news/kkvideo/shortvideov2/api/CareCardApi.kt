/*
 * Defines the immersive-page card contract by joining ShortVideoContainer and PlayerComponent and
 * adding a page transition lookup.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import com.tencent.news.kkvideo.shortvideov2.transition.PageTransition
import com.tencent.news.qnplayer.PlayerComponent
import com.tencent.news.video.relate.core.RelateItemData

/**
 * 沉浸页的卡片
 */
interface CareCardApi :
    ShortVideoContainer,
    PlayerComponent {

    fun getPageTransition(): PageTransition?

    fun bottomRelateData(): RelateItemData? {
        // Null unless an implementation supplies bottom related data.
        return null
    }
}
