package com.tencent.news.pubvideo

import com.tencent.news.model.SingleItem

/**
 * The long-video publish page.
 */
interface PubLongVideoPage {

    /**
     * The tags the video is published under, as the tag view shows them.
     */
    val tagList: MutableList<SingleItem>

    /**
     * Shows tagList again in the page's tag view.
     */
    fun refreshTagView()

    /**
     * Which cover the album's image selection is for: the video's own cover or its WeChat cover.
     */
    enum class SelectCoverTo {
        COVER,
        WECHAT_COVER,
    }
}
