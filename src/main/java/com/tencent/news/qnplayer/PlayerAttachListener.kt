/*
 * Lets outside code learn when a player listener is attached or detached.
 */
package com.tencent.news.qnplayer

/**
 * 外部监听播放器的attach时机
 */
interface PlayerAttachListener {
    fun onAttach(cb: VideoPlayerListener?)
    fun onDetach(cb: VideoPlayerListener?)
}
