/*
 * Serves a stored vinfo string and duration to the player's offline hooks without any server
 * request.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.domain

import com.tencent.thumbplayer.core.datatransport.api.ITPDataTransportOfflineVinfoAdapter
import com.tencent.thumbplayer.core.downloadproxy.api.ITPOfflineVinfoAdapter

/**
 * 用来在线播放器模式下，不跟后台交互就拿到离线VID的VINFO
 */
class OfflineVinfoAdapter(
    private val vinfo: String?,
    private val duration: Int
) : ITPOfflineVinfoAdapter, ITPDataTransportOfflineVinfoAdapter {


    /**
     * Ignores vid and format; each call returns the constructor's values, vinfo possibly null.
     */
    override fun checkVideoStatus(vid: String, format: String): String? {
        return vinfo
    }

    override fun getRecordDuration(vid: String, format: String): Int {
        return duration
    }
}
