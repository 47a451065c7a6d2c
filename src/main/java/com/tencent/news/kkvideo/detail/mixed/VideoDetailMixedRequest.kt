/*
 * Extends the dark short-video detail data controller so that both the regular request and the
 * first-page request carry two extra body parameters, video_feed_mode and
 * landing_video_first_style, each set to "1". Each method first asks PatchRedirectCenter for a
 * redirector by its method id. If one exists, the call is handed to it and the local body is
 * skipped. createRequest and buildFirstPageRequest take the request built by the superclass and
 * pass it through addFeedParams, which adds the parameters to that same object and returns it.
 */
package com.tencent.news.kkvideo.detail.mixed

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.data.KkVideoDetailDarkShortDataController
import com.tencent.news.kkvideo.detail.data.VideoDetailCallback
import com.tencent.renews.network.base.command.CacheHttpRequest

/**
 * 视频详情请求，附加视频 feed 模式参数
 */
class VideoDetailMixedRequest(callback: VideoDetailCallback?, channel: String?) : KkVideoDetailDarkShortDataController(callback, channel) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(10984, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, callback, channel)
        }
    }

    override fun createRequest(): CacheHttpRequest {
        val redirector = PatchRedirectCenter.getRedirector(10984, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as CacheHttpRequest
        }
        return addFeedParams(super.createRequest())
    }

    fun addFeedParams(request: CacheHttpRequest): CacheHttpRequest {
        val redirector = PatchRedirectCenter.getRedirector(10984, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, request) as CacheHttpRequest
        }
        request.addBodyParam("video_feed_mode", "1")
        request.addBodyParam("landing_video_first_style", "1")
        return request
    }

    override fun buildFirstPageRequest(): CacheHttpRequest {
        val redirector = PatchRedirectCenter.getRedirector(10984, 2.toShort())
        // This follows the same redirect-then-decorate steps as createRequest, written as one
        // expression; without addFeedParams here the first page would lack the feed-mode
        // parameters.
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this) as CacheHttpRequest
        } else addFeedParams(super.buildFirstPageRequest())
    }
}
