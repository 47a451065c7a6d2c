/*
 * Registers overlay factory type 7, named live_order, as a banner over AppointmentData payloads.
 * Each request becomes an AppointmentOverlay with appointment type 2 and share card style 571,
 * carrying this creator's name and bean class through.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData
import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 7)
class LiveOrderOverlayFactory : BaseOverlayCreator<AppointmentData>(
    "live_order",
    OverlayType.BANNER,
    AppointmentData::class.java,
) {

    /**
     * Matches the type 9 factory except for the name, the appointment type and the share style.
     */
    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        return AppointmentOverlay(
            name = name,
            clazz = beanClass,
            request = request,
            bean = bean,
            type = 2,//直播的类型
            shareType = 571, //分享的卡片样式
        )
    }
}
