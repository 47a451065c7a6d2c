/*
 * Wraps the live-start tip as an overlay task of kind "live". When the overlay framework asks for
 * a displayable, it checks the payload, builds a banner bound to the request's tab, and wraps it
 * in a prioritized dialog item shown through DialogOverlay. The dismissable flag decides whether a
 * shown overlay is recorded, and the record is built from the payload's bean.
 */
package com.tencent.news.live.biz.tips

import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.DialogOverlay
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest

class LiveStartOverlay(valueClass: Class<LiveStartData>, request: OverlayRequest, bean: OverlayBean, private var dismissable: Boolean = true) : BaseOverlayTask<LiveStartData>("live", valueClass, request, bean) {
    override fun createDisplayable(
        group: ViewGroup,
        payload: OverlayPayload<LiveStartData>,
        request: OverlayRequest
    ): OverlayDisplayable? {
        val data = payload.value
        // Invalid data returns null, so nothing is displayed for this request.
        if (!LiveStartDataChecker.isDataValid(data)) {
            LiveStartTipLog.log("skip for data invalid.")
            return null
        }
        val banner = LiveStartTipBannerView(group.context)
        // A request without a tab binds an empty tab id.
        banner.bindData(group, data, request.tab ?: "")
        val dialogItem = PopDialogItem.Builder(group.context)
            .setPopUpView(banner)
            .setPriority(701)
            .build()
        // If the builder yields null, no overlay is returned.
        return dialogItem?.let {
            DialogOverlay(group.context, it)
        }
    }

    override fun shouldRecord(): Boolean {
        return dismissable
    }
    override fun createRecord(payload: OverlayPayload<LiveStartData>): OverlayInfo {
        return OverlayInfo(payload.bean)
    }
}
