/*
 * Overlay creator registered as factory type 10 under "long_video_update" as a banner. Each
 * createTask call builds a new AppointmentLongVideoOverlay from the request and bean, with
 * AppointmentLongVideo as the payload class, like types 2 and 3.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 10)
class LongVideoUpdateOverlay :
    BaseOverlayCreator<AppointmentLongVideo>("long_video_update", OverlayType.BANNER, AppointmentLongVideo::class.java) {

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        return AppointmentLongVideoOverlay(name, AppointmentLongVideo::class.java, request, bean)
    }
}
