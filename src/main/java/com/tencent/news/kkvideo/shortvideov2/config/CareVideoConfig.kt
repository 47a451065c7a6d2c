package com.tencent.news.kkvideo.shortvideov2.config

import com.tencent.news.commonutils.LottieUrls

object CareVideoConfig {

    /**
     * Computed on every read, unlike sourceName below, which is fixed at first load.
     */
    val tag: String
        get() = "care_video_2"

    // Resolved once when the object is first loaded
    @JvmStatic
    val sourceName: String = LottieUrls.getNormalLottie()
}
