package com.tencent.news.pubvideo

/**
 * The long-video publish page.
 */
interface PubLongVideoPage {

    /**
     * Which cover the album's image selection is for: the video's own cover or its WeChat cover.
     */
    enum class SelectCoverTo {
        COVER,
        WECHAT_COVER,
    }
}
