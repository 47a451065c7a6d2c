package com.tencent.news.video.interceptor

/**
 * Description: 提供需要 seek 到的播放进度
 */
interface ProgressSource {

    /**
     * Position handed to seekTo, in the same unit as the player duration.
     */
    fun getProgress(): Int

}
