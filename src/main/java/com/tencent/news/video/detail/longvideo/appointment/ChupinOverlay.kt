/*
 * Overlay creator registered as factory type 3 under the name "chupin" as a banner. Each
 * createTask call builds a new AppointmentLongVideoOverlay for the request and bean, with
 * AppointmentLongVideo as the payload class, the same as type 2 and type 10.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 3)
class ChupinOverlay :
    BaseOverlayCreator<AppointmentLongVideo>("chupin", OverlayType.BANNER, AppointmentLongVideo::class.java) {

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        return AppointmentLongVideoOverlay(name, AppointmentLongVideo::class.java, request, bean)
    }
}
