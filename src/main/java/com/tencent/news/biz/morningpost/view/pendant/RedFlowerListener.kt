/*
 * Receives progress, remaining seconds, completion and the playback-stopped state from
 * RedFlowerPendantManager.
 */
package com.tencent.news.biz.morningpost.view.pendant

/**
 * 红花状态监听接口
 * 用于监听挂件和布局更新的回调方法
 */
interface RedFlowerListener {
    fun onProgress(progress: Float)
    fun onCountdown(secondsLeft: Int)
    fun onFinished()
    fun onStateChanged(flowerState: String)
}
