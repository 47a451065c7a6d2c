/*
 * Ties pay panel events to a video UI's cover on top of VideoAuthManager. It keeps its own source
 * URL, which setAuthUrl replaces. It also wraps the superclass's panel page so that show, hide and
 * load events reach both that page and the cover.
 */
package com.tencent.news.video.auth

import com.tencent.news.video.ui.VideoUiManager
import com.tencent.paysdk.api.WebViewContainer

/**
 * 关联视频 UI 的授权管理，付费面板的状态会同步到封面
 */
class VideoAuthPage(url: String) : VideoAuthManager(url) {

    private var pageUrl: String = url

    private var videoUi: VideoUiManager? = null
        get() {
            return field
        }

    fun setVideoUi(videoUi: VideoUiManager): VideoAuthManager {
        this.videoUi = videoUi
        videoUi?.setAuthListener(this)
        return this
    }

    override fun getSource(): String {
        return pageUrl
    }

    override fun setAuthUrl(url: String) {
        pageUrl = url
    }

    override fun panelWebPage(): WebViewContainer {
        // The cast requires the superclass to return an AuthWebPage; any other type throws
        // ClassCastException.
        val page = super.panelWebPage() as AuthWebPage
        return AuthPageWrapper(page, this)
    }

    class AuthPageWrapper(val wrapped: AuthWebPage, val videoPage: VideoAuthPage) : AuthWebPage() {

        override fun setH5LayoutParams(width: Int, height: Int) {
            wrapped.setH5LayoutParams(width, height)
        }

        /**
         * The wrapped page is notified first, then the player is reset and the cover is told the
         * panel is showing. With no video UI set, only the wrapped page is notified.
         */
        override fun onShow() {
            super.onShow()
            wrapped.onShow()
            videoUi?.onPlayerReset()
            videoUi?.coverView?.onPayPanelShow()
        }

        override fun onHide() {
            super.onHide()
            wrapped.onHide()
            videoUi?.coverView?.onPayPanelHide()
        }

        override fun onH5Loading() {
            super.onH5Loading()
            wrapped.onH5Loading()
            videoUi?.coverView?.onPayPanelStartLoading()
        }

        override fun onH5LoadFinish() {
            super.onH5LoadFinish()
            wrapped.onH5LoadFinish()
            videoUi?.coverView?.onPayPanelLoadFinish()
        }

        /**
         * Read through the outer page on each access, so a UI set after wrapping is still used.
         */
        private val videoUi: VideoUiManager?
            get() = videoPage.videoUi
    }

}
