/*
 * Keeps an ordered list of interceptors for one VideoPlayer and sends each lifecycle call (bind,
 * prepare, params update, ad start/stop, release) to all of them. An interceptor joins through
 * addInterceptor, which also attaches it to the PlayListenerBridge and hands it the player. It
 * leaves through onNotify, which detaches it from the bridge and calls its onDetach. Playback
 * events arriving as a VideoPlayerListener go only to the bridge, not to the list.
 */
package com.tencent.news.video.interceptor

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.PlayListenerBridge
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.manager.VideoOpenParam
import kotlin.jvm.JvmOverloads

/**
 * VideoPlayInterceptor的统一注册类
 */
class CommonVideoPlayInterceptorRegister @JvmOverloads constructor(
    private val player: VideoPlayer,
    private val listenerBridge: PlayListenerBridge = PlayListenerBridge()
) : InterceptorCallback, InterceptorListener, VideoPlayerListener {

    /**
     * Insertion order is call order, and entries are never null or duplicated by equals, as
     * addInterceptor checks.
     */
    private val interceptors = ArrayList<InterceptorListener>()

    fun forEachInterceptor(block: (InterceptorListener) -> Unit) {
        // Iterates over a copy, so an interceptor can add or remove interceptors inside the
        // callback (for example by calling onNotify on itself) without a
        // ConcurrentModificationException; such changes apply from the next broadcast.
        val list = ArrayList<InterceptorListener>(interceptors)
        for (listener in list) {
            block(listener)
        }
    }

    override fun bindPlayer(continuePlay: Boolean, param: VideoOpenParam?) {
        forEachInterceptor { it.bindPlayer(continuePlay, param) }
    }

    override fun onPreparePlay() {
        forEachInterceptor { it.onPreparePlay() }
    }

    override fun onVideoParamsUpdate(params: VideoParams?) {
        forEachInterceptor { it.onVideoParamsUpdate(params) }
    }

    override fun onAdStart() {
        forEachInterceptor { it.onAdStart() }
    }

    override fun onAdStop() {
        forEachInterceptor { it.onAdStop() }
    }

    override fun onRelease() {
        forEachInterceptor { it.onRelease() }
        // Cleared only after every interceptor has received onRelease.
        interceptors.clear()
    }

    override fun setPlayer(player: VideoPlayer?) {
        super<InterceptorListener>.setPlayer(player)
    }

    override fun addInterceptor(listener: InterceptorListener?) {
        // A null or already registered listener is ignored, so the bridge attach and setPlayer run
        // once per listener.
        if (null != listener && !interceptors.contains(listener)) {
            interceptors.add(listener)
            listenerBridge.onAttach(listener)
            listener.setPlayer(player)
        }
    }

    override fun onDetach() {
        super<InterceptorListener>.onDetach()
    }

    override fun onNotify(listener: InterceptorListener?) {
        if (null != listener) {
            // If the listener is not in the list, remove does nothing, but the bridge detach and
            // onDetach still run.
            interceptors.remove(listener)
            listenerBridge.onDetach(listener)
            listener.onDetach()
        }
    }

    override fun onCpError(
        isReportMedia: Boolean,
        item: Item,
        whichException: String?,
        code: Int,
        subCode: Int,
        shouldUseDefaultPic: Boolean,
        defaultPicClick: View.OnClickListener?,
        coverPicClick: View.OnClickListener?,
        etcClick: View.OnClickListener?,
        otherClick: View.OnClickListener?
    ) {
        super<VideoPlayerListener>.onCpError(
            isReportMedia,
            item,
            whichException,
            code,
            subCode,
            shouldUseDefaultPic,
            defaultPicClick,
            coverPicClick,
            etcClick,
            otherClick
        )
    }

    override fun onVideoComplete(isUserClick: Boolean) {
        listenerBridge.onVideoComplete(isUserClick)
    }

    override fun onVideoPause() {
        listenerBridge.onVideoPause()
    }

    override fun onVideoPrepared() {
        listenerBridge.onVideoPrepared()
    }

    override fun onVideoStart() {
        listenerBridge.onVideoStart()
    }

    override fun onVideoStartRender() {
        listenerBridge.onVideoStartRender()
    }

    override fun onVideoStop(duration: Int, totalDuration: Int, type: String?) {
        listenerBridge.onVideoStop(duration, totalDuration, type)
    }

}
