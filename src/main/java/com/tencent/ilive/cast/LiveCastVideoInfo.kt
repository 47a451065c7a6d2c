/*
 * Adapts a PlayRequest to CastSessionInfo, treating video type 0 as live and holding a mutable
 * stream URL that is assigned after a DLNA fetch.
 */
package com.tencent.ilive.cast

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastSourceInfo

class LiveCastVideoInfo(private var roomInfo: PlayRequest, override var title: String) : CastSessionInfo {

    /**
     * streamUrl reads as an empty string, not null, until a URL is assigned.
     */
    private var dlnaUrl: String? = ""
    override var duration = 0L
    override var offset = 0L

    /**
     * Relies on isLive reading roomInfo, so a request that is not live gets an empty pid.
     */
    override var pid: String = if (isLive) roomInfo.pid else ""

    // 视频ID
    override var vid: String = roomInfo.videoId

    override val cid: String?
        get() = super.cid

    override val result: String?
        get() = super.result

    override val isLive: Boolean
        get() = roomInfo.videoType == 0

    /**
     * 获取底层的播放链接
     */
    override var streamUrl: String?
        get() = dlnaUrl
        set(url) {
            dlnaUrl = url
        }

    /**
     * 获取底层的播放详细信息
     */
    override val source: CastSourceInfo?
        get() = playInfo

    override val errorMessage: String?
        get() = super.errorMessage

    private var playInfo: CastSourceInfo? = null
}
