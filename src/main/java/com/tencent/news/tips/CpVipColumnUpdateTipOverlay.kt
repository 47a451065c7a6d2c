/*
 * Turns a column update tip payload into a popup overlay. createDisplayable binds a
 * CpVipColumnUpdateTipView, wraps it in a PopDialogItem and returns a DialogOverlay whose dismiss
 * action removes that item again. The view reports its result through handleResult, which records
 * the display and hands the bean back to the dispatcher. Recording is switched on or off by
 * enable.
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

/**
 * 关注的关联会员专栏更新提示
 */
class CpVipColumnUpdateTipOverlay(
    name: String, clz: Class<CpVipColumnUpdateTipData>, request: OverlayRequest, bean: OverlayBean, var enable: Boolean = true
) : BaseOverlayTask<CpVipColumnUpdateTipData>(name, clz, request, bean) {

    override fun createDisplayable(
        viewGroup: ViewGroup, payload: OverlayPayload<CpVipColumnUpdateTipData>, request: OverlayRequest
    ): OverlayDisplayable? {
        val context = viewGroup.context
        // A payload value that is not CpVipColumnUpdateTipData yields no displayable.
        val tipData = payload.value as? CpVipColumnUpdateTipData ?: return null

        val cpVipColumnUpdateInfoView = CpVipColumnUpdateTipView(context)
        cpVipColumnUpdateInfoView.bindData(viewGroup, tipData) { handleResult(request, payload, it) }
        // The priority 574 set here is the same number dismissPopup passes to findById, so the two
        // must change together.
        val popDialogItem = PopDialogItem.Builder(context)
            .setPopUpView(cpVipColumnUpdateInfoView)
            .setPriority(574)
            .build() ?: return null

        return DialogOverlay(context, popDialogItem) { dismissPopup(context) }
    }

    override fun createRecord(payload: OverlayPayload<CpVipColumnUpdateTipData>): OverlayInfo {
        // cmsId may be null: it is passed as is for the record id, and as an empty string in the
        // extra map.
        return OverlayInfo(payload.bean, payload.value.cmsId, mapOf("cmsid" to payload.value.cmsId.orEmpty()))
    }

    override fun shouldRecord(): Boolean = enable

    private fun handleResult(request: OverlayRequest, payload: OverlayPayload<CpVipColumnUpdateTipData>, result: Boolean?) {
        // A null result counts as false.
        request.host.record(createRecord(payload), result == true)
        request.dispatcher.showOverlay(payload.bean)
    }

    fun dismissPopup(context: Context) {
        PopupManager.getOrCreate(context)?.apply {
            // Does nothing when PopupManager.getOrCreate returns null for this context.
            dismissItem(findById(574))
        }
    }
}
