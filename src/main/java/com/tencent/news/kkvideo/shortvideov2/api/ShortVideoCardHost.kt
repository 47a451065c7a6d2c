/*
 * Declares what an immersive-page card needs from its host: its root view, an error widget, a
 * video view slot, scene layout setup, a float transition, auto-next data and a publish dialog.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import android.view.View
import com.tencent.news.kkvideo.shortvideo.ShortVideoView
import com.tencent.news.kkvideo.shortvideov2.transition.float_.FloatTransition
import com.tencent.news.kkvideo.shortvideov2.view.CpErrorWidget
import com.tencent.news.video.relate.core.AutoNextEvent

/**
 * 沉浸页卡片的宿主
 */
interface ShortVideoCardHost {
    fun getView(): View

    val cpErrorWidget: CpErrorWidget

    fun setVideoView(videoView: ShortVideoView?)

    /**
     * Hosts report no CP list support unless they override this.
     */
    fun supportCpList(): Boolean {
        return false
    }

    fun setSceneLayout(scene: String?, subScene: String)

    fun bottomRelateData(): AutoNextEvent?

    val floatPageTransition: FloatTransition

    fun showPublishDialog()

    fun onCommentListShow() {
    }

    fun autoClickLike() {
    }
}
