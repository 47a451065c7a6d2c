/*
 * Singleton VideoDebugApi that callers use directly. The backing implementation is looked up once,
 * when the object initializes, and every method routes through it. The two VideoParams helpers
 * call this object's own report methods, so they take the same forwarding path.
 */
package com.tencent.news.debug

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.preload.PreloadItem
import com.tencent.news.video.trace.VideoTrace
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 将调用转发给通过 Services 获取的默认实现；未注册实现时不做任何处理。
 */
object VideoDebugApiProxy : VideoDebugApi {

    /**
     * Because this is a val, it is resolved once at object initialization and kept for the process
     * lifetime, so a later registration is never seen.
     */
    private val defaultImpl: VideoDebugApi? =
        if (VideoDebugApi::class.java.isInterface) {
            Services.get(VideoDebugApi::class.java, "_default_impl_", null)
        } else {
            throw IllegalArgumentException("receiver must be interface")
        }

    /**
     * Takes the item out of the params; a null params still forwards, passing a null item.
     */
    @JvmStatic
    fun reportParamsVideoInfo(params: VideoParams?, info: TVKNetVideoInfo) {
        reportVideoInfo(params?.item, info)
    }

    /**
     * Same null handling as the video-info helper, for trace reports.
     */
    @JvmStatic
    fun reportParamsTrace(params: VideoParams?, trace: VideoTrace) {
        reportTrace(params?.item, trace)
    }

    override fun onPreloadResume(preloadItem: PreloadItem) {
        defaultImpl?.onPreloadResume(preloadItem)
    }

    override fun onPreloadPause(preloadItem: PreloadItem) {
        defaultImpl?.onPreloadPause(preloadItem)
    }

    override fun onPreloadStart(preloadItem: PreloadItem) {
        defaultImpl?.onPreloadStart(preloadItem)
    }

    override fun onPreloadStop(preloadItem: PreloadItem) {
        defaultImpl?.onPreloadStop(preloadItem)
    }

    override fun reportTrace(item: Item?, trace: VideoTrace) {
        defaultImpl?.reportTrace(item, trace)
    }

    override fun reportVideoInfo(item: Item?, info: TVKNetVideoInfo) {
        defaultImpl?.reportVideoInfo(item, info)
    }
}
