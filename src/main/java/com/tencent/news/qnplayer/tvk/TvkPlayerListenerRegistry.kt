package com.tencent.news.qnplayer.tvk

/**
 * TvkPlayer 监听的注册接口.
 */
interface TvkPlayerListenerRegistry : TvkPlayerListener {

    /**
     * 添加 TvkPlayerListener
     */
    fun addListener(listener: TvkPlayerListener?)

    /**
     * 移除 TvkPlayerListener
     */
    fun removeListener(listener: TvkPlayerListener?)
}
