/*
 * Contract for the playback logic behind a video cell. It receives its item through setData or
 * setDataHolder, its cell through bindOperator and its outside link through setBridge. It starts
 * playback with performPlayVideo, whose callback gets three flags, an int and a string, and it
 * reports player and progress listeners. onRecycle, onDestroy and videoProgress default to doing
 * nothing or returning null.
 */
package com.tencent.news.video.list.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.videoprogress.PlayProgressListener

/**
 * 视频Cell的卡片播放等能力
 */
interface VideoCellPresenter {

    /**
     * 上报视频播放状态
     */
    fun videoLifeObserver(): VideoPlayerListener?

    /**
     * 获取进度监听器
     */
    fun videoProgress(): PlayProgressListener? = null

    /**
     * 执行视频播放
     */
    fun performPlayVideo(fn: (Boolean, Boolean, Boolean, Int, String) -> Unit)

    fun setDataHolder(item: NewsListItem?)

    /**
     * 设置数据
     */
    fun setData(item: Item?, channel: String, position: Int)

    /**
     * 设置Operator方便和具体的业务解耦合
     */
    fun bindOperator(operator: VideoListCell)

    /**
     * 用于与外部数据交互
     */
    fun setBridge(bridge: VideoCellActions)

    /**
     * 当cell回收时被调用，此时应该清洗数据和状态（以即将复用的模式重置），否则可能导致一些状态的保持
     */
    fun onRecycle() {}

    /**
     * 当cell销毁需要释放资源时被调用
     */
    fun onDestroy() {}

    /**
     * 接收到写回事件
     */
    fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?)
}
