/*
 * Adapts a DetailPlayerView and a PlayerLifecycle to the NativeFloatPlayer interface. The view
 * supplies the displayed View and the cover image. Show, hide and destroy calls go unchanged to
 * the lifecycle presenter.
 */
package com.tencent.news.subpage.player

import android.view.View
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer
import com.tencent.news.subpage.player.api.PlayerLifecycle

class DetailPlayerHolder(view: DetailPlayerView, presenter: PlayerLifecycle) : NativeFloatPlayer {
    private var playerView: DetailPlayerView = view

    private var presenter: PlayerLifecycle = presenter

    override fun setVideoSrc(coverUrl: String) {
        playerView.setCoverImage(coverUrl)
    }

    override fun getView(): View {
        return playerView
    }

    override fun onShow() {
        presenter.onShow()
    }

    override fun onHide() {
        presenter.onHide()
    }

    override fun onDestroy() {
        presenter.onDestroy()
    }
}
