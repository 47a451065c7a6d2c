/*
 * Adapts a DetailPlayerView and a PlayerLifecycle to NativeFloatPlayer: the view is returned as
 * is, show, hide and destroy go to the lifecycle delegate, and the video source becomes the view's
 * cover image.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.view.View
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer
import com.tencent.news.qa.view.cell.webdetail.player.api.PlayerLifecycle

class DetailPlayerWrapper(private val detailView: DetailPlayerView, private val apiDelegate: PlayerLifecycle) :
    NativeFloatPlayer {

    override fun getView(): View = detailView

    override fun onShow() {
        apiDelegate.onShow()
    }

    override fun onHide() {
        apiDelegate.onHide()
    }

    override fun onDestroy() {
        apiDelegate.onDestroy()
    }

    override fun setVideoSrc(src: String) {
        detailView.setCoverImage(src)
    }
}
