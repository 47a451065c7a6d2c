/*
 * Adapts the visit-mode media handler for capture pages by giving video playback an empty body, so
 * play requests sent to this handler do nothing. All other behaviour comes from
 * VisitModeMediaHandler.
 */
package com.tencent.news.ui.capture.webview

import android.view.View
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.ui.visitmode.VisitModeMediaHandler
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost

/**
 * The host, page data and params are passed unchanged to the base handler.
 */
class CaptureVideoVisitPresenter(
    host: NewsDetailWebHost,
    pageData: WebDetailData,
    params: WebDetailParams
) : VisitModeMediaHandler(host, pageData, params) {

    override fun playVideo(
        videoInfo: VideoInfo,
        useCid: Boolean,
        channel: String,
        scheme: String?,
        location: NativeFloatCardLocation?,
        floatRootView: View
    ) {
        // Videos are not played on the capture page.
    }
}
