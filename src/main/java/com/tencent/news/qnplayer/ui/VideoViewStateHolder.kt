/*
 * Reads and writes the player view's state code; updateState also takes whether the user caused
 * the change.
 */
package com.tencent.news.qnplayer.ui

/**
 * 负责管理Video的播放View的可能的状态.
 */
interface VideoViewStateHolder {

    /**
     * 更新播放状态.
     */
    fun updateState(@VideoViewState next: Int, fromUser: Boolean)

    @VideoViewState
    fun getState(): Int

    fun setState(@VideoViewState next: Int)
}
