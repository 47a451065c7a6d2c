/*
 * Overlay creator registered as factory type 8 under "long_video_order" as a banner. Each task is
 * an AppointmentOverlay over the AppointmentData payload.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData
import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 8)
class LongVideoOrderOverlay :
    BaseOverlayCreator<AppointmentData>("long_video_order", OverlayType.BANNER, AppointmentData::class.java) {

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask {
        // Passes appointment type 1 and 572 as shareType, which AppointmentOverlay uses as the
        // dialog priority. closable keeps its default of true, so shown overlays are recorded.
        return AppointmentOverlay(
            name,
            beanClass,
            request,
            bean,
            1,
            572
        )
    }
}
