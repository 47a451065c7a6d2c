package com.tencent.news.video.cast.playlist

import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.video.cast.controller.CastControllerBinder
import com.tencent.news.video.cast.model.CastSessionInfo

/**
 * 由业务层实现的播放列表, 供大灯播放使用
 */
interface CastPlaylist : PlayerListener, CastControllerBinder {

    /**
     * 向 Playlist 的播放位置插入一个播放 Feed
     */
    fun insertItem(index: Int, info: CastSessionInfo?): Boolean

    /**
     * 移除一个播放 Feed
     */
    fun removeItem(id: Long): Boolean = false

    /**
     * 返回一个代理播放 Feed 信息
     */
    fun getDelegate(): DelegatingVideoInfo?

    /** 被委派亮屏适配的大灯发生变化 */
    fun onDeviceChanged(device: CastDevice)

    /** 清空播放列表 */
    fun clear()

}
