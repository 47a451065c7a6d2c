/*
 * Overlay creator registered as factory type 2 under "long_video" as a banner. Each createTask
 * call builds a new AppointmentLongVideoOverlay from the request and bean, with
 * AppointmentLongVideo as the payload class, as the type 3 and type 10 creators do.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 2)
class LongVideoOverlay :
    BaseOverlayCreator<AppointmentLongVideo>(
        "long_video",
        OverlayType.BANNER,
        AppointmentLongVideo::class.java
    ) {

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        return AppointmentLongVideoOverlay(name, AppointmentLongVideo::class.java, request, bean)
    }
}
