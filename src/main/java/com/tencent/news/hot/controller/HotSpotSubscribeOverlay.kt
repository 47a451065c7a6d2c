/*
 * Overlay task that shows the hot-spot subscribe banner as a dialog. When the base task asks for a
 * displayable, the payload's HotSpotSubscribePopupData builds a HotSpotSubscribeBannerView and
 * wraps it in a PopDialogItem. A null result means nothing is shown. The constructor flag decides
 * whether the overlay is recorded, and the record carries the channel id under the cmsid key.
 */
package com.tencent.news.hot.controller

import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.hot.service.HotFeedDataManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.DialogOverlay
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest

class HotSpotSubscribeOverlay(
    name: String,
    clazz: Class<HotSpotSubscribePopupData>,
    req: OverlayRequest,
    bean: OverlayBean,
    private val record: Boolean = true
) : BaseOverlayTask<HotSpotSubscribePopupData>(name, clazz, req, bean) {

    override fun shouldRecord(): Boolean = record

    override fun createDisplayable(
        container: ViewGroup,
        payload: OverlayPayload<HotSpotSubscribePopupData>,
        req: OverlayRequest
    ): OverlayDisplayable? {
        // Returns null, so nothing is displayed, when the channel id is null or empty or when the
        // frequency check limits the popup.
        val dialog = payload.value.buildBannerDialog(container) ?: return null
        return DialogOverlay(container.context, dialog)
    }

    override fun createRecord(payload: OverlayPayload<HotSpotSubscribePopupData>): OverlayInfo {
        val data = payload.value
        val params = mapOf(
            "cmsid" to data.channelId.orEmpty()
        )
        return OverlayInfo(payload.bean, data.channelId, params)
    }

    private fun HotSpotSubscribePopupData.buildBannerDialog(container: ViewGroup): PopDialogItem? {
        if (channelId.isNullOrEmpty()) return null
        // 频率卡控
        val service = Services.get(HotFeedDataManager::class.java)
        // If the HotFeedDataManager service is not found, the comparison with true fails and the
        // popup is treated as not limited.
        if (service?.isFreqLimit("hot_spot_sub_pop_up", true) == true) {
            return null
        }
        val view = HotSpotSubscribeBannerView(container.context)
        view.bindData(container, this)
        return PopDialogItem.Builder(container.context)
            .setPopUpView(view)
            .setPriority(570)
            .build()
    }
}
