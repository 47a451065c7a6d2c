/*
 * Shows the member-expiry tip as a popup dialog and records what the user chose. createDisplayable
 * wraps a CpVipMemberExpireTipView in a popup item of priority 575 inside a DialogOverlay. The
 * confirm callback records the choice with the host, then hands the bean to the dispatcher. The
 * close callback finds the popup again through PopupManager by that same 575 value.
 */
package com.tencent.news.tips

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.DialogOverlay
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest

class MemberExpireTipOverlay(
    name: String,
    clazz: Class<CpVipMemberExpireTipData>,
    request: OverlayRequest,
    bean: OverlayBean,
    var dismissable: Boolean = true,
) : BaseOverlayTask<CpVipMemberExpireTipData>(name, clazz, request, bean) {
    /**
     * Only dismissable tasks are recorded, and dismissable defaults to true.
     */
    override fun shouldRecord(): Boolean {
        return dismissable
    }

    override fun createDisplayable(
        group: ViewGroup,
        payload: OverlayPayload<CpVipMemberExpireTipData>,
        request: OverlayRequest,
    ): OverlayDisplayable? {
        // A payload whose value is not the expected data type yields no displayable, so nothing is
        // shown.
        val data = payload.value as? CpVipMemberExpireTipData ?: return null
        val tipView = CpVipMemberExpireTipView(group.context)
        // The view reports a Boolean result on confirm, and onConfirm passes it to the host's
        // record call.
        tipView.bindData(group, data) { result ->
            onConfirm(request, this, payload, result)
        }

        // 575 is the popup priority; dismissDialog looks the popup up by the same value
        val item = PopDialogItem.Builder(group.context).setPopUpView(tipView)
            .setPriority(575)
            .build() ?: return null
        // Closing the dialog dismisses the popup item through dismissDialog, not through this
        // overlay object.
        return DialogOverlay(group.context,item){
            onCloseClicked(this, group)
        }
    }

    /**
     * A null cmsId or round becomes an empty string in the extras map, while the raw cmsId is
     * passed on unchanged as the second argument.
     */
    override fun createRecord(payload: OverlayPayload<CpVipMemberExpireTipData>): OverlayInfo {
        return OverlayInfo(
            payload.bean,
            payload.value.cmsId,
            mapOf("cmsid" to payload.value.cmsId.orEmpty(), "round" to payload.value.round.orEmpty())
        )
    }

    /**
     * If getOrCreate returns null, nothing is dismissed.
     */
    fun dismissDialog(context: Context) {
        val pm = PopupManager.getOrCreate(context)
        pm?.dismissItem(pm.findById(575))
    }

    companion object {

        private fun onConfirm(
            request: OverlayRequest,
            overlay: MemberExpireTipOverlay,
            payload: OverlayPayload<CpVipMemberExpireTipData>,
            result: Boolean,
        ) {
            // The record is written before the dispatcher is asked to show the overlay for the
            // same bean.
            request.host.record(overlay.createRecord(payload), result)
            request.dispatcher.showOverlay(payload.bean)
        }

        private fun onCloseClicked(
            overlay: MemberExpireTipOverlay,
            group: ViewGroup,

        ) {
            overlay.dismissDialog(group.context)
        }
    }
}
