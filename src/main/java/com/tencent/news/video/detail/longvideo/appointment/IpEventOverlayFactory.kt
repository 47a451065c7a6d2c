/*
 * Registers overlay factory type 12, named ip_event, as a banner over AppointmentLongVideo
 * payloads, and turns each request into an AppointmentLongVideoOverlay.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 12)
class IpEventOverlayFactory : BaseOverlayCreator<AppointmentLongVideo>(
    "ip_event",
    OverlayType.BANNER,
    AppointmentLongVideo::class.java
) {

    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        // autoDismiss keeps its default of true, so shouldRecord lets these overlays be recorded.
        return AppointmentLongVideoOverlay(name, beanClass, request, bean)
    }
}
