/*
 * Wraps an AppointmentLongVideo payload as an overlay task. createDisplayable asks
 * LongVideoBannerHelper for a banner and shows it inside a DialogOverlay, returning null when no
 * banner is built. createRecord keys the display record by the payload's cmsId, and shouldRecord
 * lets the autoDismiss flag decide whether a record is kept.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.view.ViewGroup
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.DialogOverlay
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest

class AppointmentLongVideoOverlay(
    name: String,
    clazz: Class<AppointmentLongVideo>,
    request: OverlayRequest,
    bean: OverlayBean,
    autoDismiss: Boolean = true
) : BaseOverlayTask<AppointmentLongVideo>(name, clazz, request, bean) {

    override fun createDisplayable(
        group: ViewGroup,
        payload: OverlayPayload<AppointmentLongVideo>,
        request: OverlayRequest
    ): OverlayDisplayable? {
        return LongVideoBannerHelper.createBanner(payload.value, group, request)?.let {
            DialogOverlay(group.context, it)
        }
    }

    override fun createRecord(payload: OverlayPayload<AppointmentLongVideo>): OverlayInfo {
        val value = payload.value
        return OverlayInfo(
            bean = payload.bean,
            scene = value.cmsId ?: "",
            params = mapOf("cmsid" to value.cmsId)
        )
    }

    var autoDismiss: Boolean = false

    override fun shouldRecord(): Boolean {
        return autoDismiss
    }

    /**
     * Runs after the field initializer above, so the constructor argument (default true) replaces
     * the false initial value.
     */
    init {
        this.autoDismiss = autoDismiss
    }
}
