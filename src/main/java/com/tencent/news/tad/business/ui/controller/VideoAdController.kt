/*
 * Declares what a business-layer video ad controller must accept and expose: reset and release of
 * its lifecycle, playback settings and progress set from outside, an optional container view, an
 * item filter, listener hooks and event reporting. The nested Listener is an empty marker type;
 * setCallback takes it nullable, while setListener requires a non-null AdControllerCallback.
 */
package com.tencent.news.tad.business.ui.controller

import android.view.ViewGroup

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.ResetScene
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.videoprogress.PlayProgressListener

/**
 * 业务层-视频控制器
 */
@Api
interface VideoAdController {

    fun onReset()

    fun release()

    fun getVideoProgress(): PlayProgressListener

    fun setProgress(progress: Int)

    fun setResetScene(scene: ResetScene)

    fun setVideoParams(videoParams: VideoParams?)

    fun setItemFilter(filter: ((Item) -> Boolean))

    fun setContainer(container: ViewGroup?)

    fun setCoverVideoParams(videoParams: VideoParams?)

    fun setListener(listener: AdControllerCallback)

    fun setCallback(callback: Listener?)

    fun reportEvent(eventId: String?, item: Item?, type: Int, value: Int)

    interface Listener
}
