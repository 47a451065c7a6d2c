package com.tencent.news.kkvideo.playlist

/**
 * 事件监听注册的能力。
 * @param D item 类型
 */
interface ListenerRegistry<D> {
    /**
     * 添加事件监听器
     */
    fun addListener(listener: PlaylistListener<D>?)

    /**
     * 移除事件监听器
     */
    fun removeListener(listener: PlaylistListener<D>?)
}
