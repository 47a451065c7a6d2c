/*
 * Overlay task that turns an AppointmentData payload into an auto-dismissing pop dialog holding an
 * AppointmentView, with shareType used as its priority. The overlay framework calls
 * createDisplayable to show it and createRecord to log it, and records only when closable. The
 * task waits while any appointment tip is on screen.
 */
package com.tencent.news.video.detail.longvideo.appointment

import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentRepo
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.DialogOverlay
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest

class AppointmentOverlay(
    name: String,
    clazz: Class<AppointmentData>,
    request: OverlayRequest,
    bean: OverlayBean,
    @AppointmentRepo.AppointmentType
    val type: Int,
    val shareType: Int,
    val closable: Boolean = true
) : BaseOverlayTask<AppointmentData>(name, clazz, request, bean) {
    /**
     * Blocked while any appointment tip is on screen (the flag shared by every AppointmentView), so
     * one tip shows at a time.
     */
    override fun isBlocked(): Boolean = AppointmentView.isShow()

    override fun createDisplayable(
        group: ViewGroup,
        payload: OverlayPayload<AppointmentData>,
        request: OverlayRequest
    ): OverlayDisplayable? {
        // A null from buildDialog, when cmsId is blank, means no displayable is produced, so
        // nothing is shown for this payload.
        return buildDialog(payload.value, group, type, shareType)?.let { popDialogItem ->
            DialogOverlay(group.context, popDialogItem)
        }
    }

    override fun createRecord(payload: OverlayPayload<AppointmentData>): OverlayInfo {
        // A missing cmsId is recorded as an empty string, used both as the record key and as the
        // "cmsid" map entry.
        val cmsid = payload.value.cmsId ?: ""
        val map = mapOf("cmsid" to cmsid)
        return OverlayInfo(payload.bean, cmsid, map)
    }

    /**
     * Non-closable overlays leave no record; closable defaults to true.
     */
    override fun shouldRecord(): Boolean {
        return closable
    }

    /**
     * offset receives shareType and becomes the dialog priority, for example 572 from
     * LongVideoOrderOverlay.
     */
    private fun buildDialog(
        data: AppointmentData,
        group: ViewGroup,
        @AppointmentRepo.AppointmentType
        appointmentType: Int,
        offset: Int
    ): PopDialogItem? {
        val cmsId = data.cmsId
        // Null, empty or whitespace-only ids all stop here, before any view is inflated.
        if (cmsId.isNullOrBlank()) {
            return null
        }
        val view = AppointmentView(group.context)
        view.bindData(group, data, appointmentType)
        return PopDialogItem.Builder(group.context)
            .setPopUpView(view)
            .setLocation(1)
            .setAutoDismiss(true)
            .setPriority(offset)
            .build()
    }
}
