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
     * 播放 Playlist 中某个位置的 Feed（expected 不为空时须与该位置的 Feed 一致）
     */
    fun playAt(index: Int, expected: CastSessionInfo?): Boolean

    /**
     * 进度到达 offset 时，如已播完则接着播下一个 Feed；返回是否已处理
     */
    fun playNextIfEnded(offset: Long): Boolean = false

    /**
     * 返回一个代理播放 Feed 信息
     */
    fun getPlaylist(): DelegatingVideoInfo?

    /** 投屏设备确定后，按设备选择播放策略 */
    fun setBehavior(device: CastDevice)

    /** 重新播放当前 Feed */
    fun replayCurrent()

}
