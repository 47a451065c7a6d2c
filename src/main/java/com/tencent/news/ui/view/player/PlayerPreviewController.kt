/*
 * Adapts a VideoPlayer and a VideoAuthController to the pay SDK's PayPlayerCallback, so the SDK
 * can read video info, reach the auth controller and drive playback. Each getVideoInfo call
 * rewrites the shared VideoInfo's start position before returning it. A visibility change posts
 * three steps in order: prepare, start, then show the pay panel.
 */
package com.tencent.news.ui.view.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.auth.VideoAuthController
import com.tencent.paysdk.api.PayAuthController
import com.tencent.paysdk.api.PayPlayerCallback
import com.tencent.paysdk.data.VideoInfo

class PlayerPreviewController(
    private val lifecycleOwner: LifecycleOwner,
    private val videoAuth: VideoAuthController,
    private val player: VideoPlayer,
    private val videoInfo: VideoInfo,
) : PayPlayerCallback {
    override fun getVideoInfo(): VideoInfo {
        // Carries the preview duration of the current net video info, 0 when there is none
        videoInfo.startPosition =
            videoAuth.getVideoInfo()?.getPreviewDurationSec() ?: 0L
        return videoInfo
    }

    override fun getAuthController(): PayAuthController {
        return videoAuth
    }

    override fun onAttached() {
        // Nothing to do on attach.
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Acts only when the owner is at CREATED or later, so an owner that is still INITIALIZED
        // or already DESTROYED triggers nothing. The visible flag reaches only prepare; the panel
        // is set visible either way.
        if (lifecycleOwner.getLifecycle().getCurrentState()
            .isAtLeast(Lifecycle.State.CREATED)
        ) {
            SchedulerDispatch.postNow {
                player.prepare(visible)
                player.start()
                ViewUtils.setVisibleOrGone(videoAuth.payPanelView(), true)
            }
        }
    }

    override fun pause() {
        player.pause()
    }
}
