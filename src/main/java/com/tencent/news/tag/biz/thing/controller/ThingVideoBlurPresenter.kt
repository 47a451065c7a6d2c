/*
 * A video feature that, while blur is enabled, passes each aspect ratio from the player to a
 * SpeedTargetHolder bound to the view from viewGetter. The holder starts with a fixed 1.777F
 * getter. Blur is off by default, and setBlurEnabled affects only later ratio updates; playback
 * end does nothing.
 */
package com.tencent.news.tag.biz.thing.controller

import android.view.View
import com.tencent.news.qnplayer.feature.SpeedTargetHolder
import com.tencent.news.qnplayer.feature.VideoFeature
import com.tencent.news.video.PlayController

class ThingVideoBlurPresenter(playerController: PlayController, viewGetter: () -> View?)
    : VideoFeature(playerController) {

    private val videoBlurFx = SpeedTargetHolder({ 1.777F }, viewGetter)

    override fun setAspectRatio(videoScale: Float, isSetRequestLayout: Boolean) {
        if (blurEnabled) {
            videoBlurFx.setSpeedGetter { videoScale }
        }
    }

    override fun onPlaybackEnd() {
    }

    private var blurEnabled = false

    fun setBlurEnabled(enabled: Boolean) {
        blurEnabled = enabled
    }
}
