/*
 * Combines the player presenter and player state contracts with a readiness check, a text callback
 * and an axis setter.
 */
package com.tencent.news.video

import com.tencent.news.qnplayer.presenter.QnPlayerPresenter

interface VideoPlayerHost : QnPlayerPresenter, com.tencent.news.qnplayer.PlayerState2 {
    fun isPlayerReady(): Boolean
    fun setPlayerCallback(value: com.tencent.news.qnplayer.TextHolder?)
    fun setXYaxis(XYaxis: Int)
}
