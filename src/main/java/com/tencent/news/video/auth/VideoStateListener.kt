package com.tencent.news.video.auth

/**
 * 视频状态监听
 */
interface VideoStateListener {

    /**
     * 视频准备好了
     */
    fun onVideoPrepared()

    /**
     * 视频开始播放了
     */
    fun onVideoStart()

    /**
     * 播放完成
     */
    fun onVideoComplete()

    /**
     * 播放失败
     */
    fun onVideoError(what: Int, extra: Int, infoMsg: String, model: String)

}
