/*
 * Overlay creator, annotated with OverlayFactory type 11, for the banner-type "channel_sub"
 * overlay whose payload is HotSpotSubscribePopupData. Each createTask call returns a new
 * HotSpotSubscribeOverlay built with the creator's name and the default record flag of true.
 */
package com.tencent.news.hot.controller

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 11)
class HotSpotSubscribePopupFactory : BaseOverlayCreator<HotSpotSubscribePopupData>("channel_sub", OverlayType.BANNER, HotSpotSubscribePopupData::class.java) {

    override fun createTask(
        req: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        return HotSpotSubscribeOverlay(name, HotSpotSubscribePopupData::class.java, req, bean)
    }
}
