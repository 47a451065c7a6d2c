/*
 * Builds the pop dialog for a long-video start tip banner. It returns null when the video's cmsId
 * or scheme is blank. Otherwise it binds a LongVideoStartTipBannerView to the group, the video and
 * the request's tab, and wraps it at priority 550.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.ui.overlay.OverlayRequest

object LongVideoBannerHelper {
    fun createBanner(
        video: AppointmentLongVideo,
        group: ViewGroup,
        request: OverlayRequest
    ): PopDialogItem? {
        // Only forwards to buildBanner.
        return buildBanner(video, group, request)
    }

    private fun buildBanner(
        video: AppointmentLongVideo,
        group: ViewGroup,
        request: OverlayRequest
    ): PopDialogItem? {
        val cmsId = video.cmsId
        if (cmsId.isNullOrBlank()) {
            return null
        }
        if (video.scheme.isNullOrBlank()) {
            return null
        }
        // A request with no tab binds an empty tab id instead of failing.
        val view = LongVideoStartTipBannerView(group.context).apply {
            bindData(
                group,
                video,
                tabId = request.tab ?: ""
            )
        }
        // Unlike AppointmentOverlay, location and auto-dismiss are not set here, so the builder's
        // own defaults apply.
        return PopDialogItem.Builder(group.context)
            .setPopUpView(view)
            .setPriority(550)
            .build()
    }
}
