/*
 * Media handler for restricted browsing. Image preview works as in the parent, but any video tap
 * shows a toast instead of playing.
 */
package com.tencent.news.ui.visitmode

import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.utils.tip.ToastHelper2
import android.view.View

class VisitModeRestrictedHandler(
    webView: NewsDetailWebHost,
    viewManager: WebDetailData,
    detailContext: WebDetailParams
) : VisitModeMediaHandler(webView, viewManager, detailContext) {

    /**
     * Holds the same host object that the parent's webView field already refers to.
     */
    var webViewRef: NewsDetailWebHost = webView

    override fun playVideo(
        info: VideoInfo,
        pageJump: Boolean,
        videoId: String,
        videoTitle: String?,
        location: com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation?,
        videoView: View
    ) {
        // The toast says video cannot be watched in browse-only mode and asks the user to switch
        // to normal mode.
        ToastHelper2.getInstance().showWithDuration("仅浏览模式无法观看视频，请切换到普通模式下观看", 0)
    }
}
