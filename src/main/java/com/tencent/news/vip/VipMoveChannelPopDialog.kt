/*
 * Supplies reporting parameters and display content for the vip move-channel dialog, all taken
 * from the VipPopController. buildDialogModel tags the dialog with the controller's pop id and
 * reports its pop type as "move_chl_id". The yes and no buttons share the "em_window_btn" element
 * and differ only by window_btn_type. createPopConfig converts the controller's config into the
 * common dialog's fields.
 */
package com.tencent.news.vip

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class VipMoveChannelPopDialog(var callback: VipPopController) : PopDialogModel {

    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            elementId = callback.getPopId(),
            params = mapOf("move_chl_id" to callback.getPopType()),
            positiveParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "yes")
            ),
            negativeParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "no")
            ),
            closeParams = CommonPopDialogReportParams4Btn(
                elementId = "em_close"
            )
        )
    }

    override suspend fun createPopConfig(): PopDialogConfig {
        // The controller's config is read each time createPopConfig runs, so the controller
        // decides what a given dialog shows.
        val config = callback.config
        return PopDialogConfig(
            title = config.title,
            content = config.msg,
            // The configs keep the button text in negativeText and the day / night images in
            // positiveText / buttonText.
            confirmBtnText = config.negativeText,
            cancelBtnText = "先不了",
            iconUrl = config.positiveText,
            iconNightUrl = config.buttonText,
            hideCloseBtn = false
        )
    }

    override val tagName: String
        get() = "vip_move_channel_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        // No handler is returned, so this model adds no custom handling for link clicks in the
        // content.
        return null
    }
}
