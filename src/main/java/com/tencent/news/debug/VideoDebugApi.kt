/*
 * Router API for video debug hooks. It reports preload start, pause, resume and stop for a
 * PreloadItem, and sends trace and player video-info reports tied to a possibly null Item.
 */
package com.tencent.news.debug

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.preload.PreloadItem
import com.tencent.news.video.trace.VideoTrace
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

@Api
interface VideoDebugApi {

    fun onPreloadResume(preloadItem: PreloadItem)

    fun onPreloadPause(preloadItem: PreloadItem)

    fun onPreloadStart(preloadItem: PreloadItem)

    fun onPreloadStop(preloadItem: PreloadItem)

    fun reportTrace(item: Item?, trace: VideoTrace)
    fun reportVideoInfo(item: Item?, info: TVKNetVideoInfo)
}
