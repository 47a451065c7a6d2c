/*
 * Defines the callbacks an interceptor receives: player and ad events plus lifecycle hooks, each
 * hook declared here defaulting to a no-op.
 */
package com.tencent.news.video.interceptor

import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.manager.VideoOpenParam
import com.tencent.news.video.videointerface.AdStateListener

interface InterceptorListener : VideoPlayerListener, AdStateListener {

    override fun onAdStart() {}

    override fun onAdStop() {}

    fun onDetach() {}

    fun onRelease() {}

    fun bindPlayer(isExchanged: Boolean, params: VideoOpenParam?) {}

    /**
     * 播放
     */
    fun onPreparePlay() {}

    /**
     * 播放器参数更新时回调
     */
    fun onVideoParamsUpdate(videoParams: VideoParams?) {}

    /**
     * Hands over the player the interceptor acts on; SeekInterceptor keeps it so it can seek and
     * notify.
     */
    fun setPlayer(player: VideoPlayer?) {}
}
