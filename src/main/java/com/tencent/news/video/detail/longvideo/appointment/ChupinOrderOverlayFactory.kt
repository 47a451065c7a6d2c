/*
 * Registers overlay factory type 9, named chupin_order, as a banner over AppointmentData payloads.
 * Each request becomes an AppointmentOverlay with appointment type 0 and share card style 573,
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

@OverlayFactory(type = 9)
class ChupinOrderOverlayFactory : BaseOverlayCreator<AppointmentData>(
    "chupin_order",
    OverlayType.BANNER,
    AppointmentData::class.java,
) {

    /**
     * A new task is built on every call, and nothing is cached between requests.
     */
    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        return AppointmentOverlay(
            name = name,
            clazz = beanClass,
            request = request,
            bean = bean,
            type = 0,//出品的类型
            shareType = 573, //分享的卡片样式
        )
    }
}
