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
            id = callback.popId,
            moduleParams = mapOf("move_chl_id" to callback.popType),
            hasPrivacyPolicy = true,
            positiveBtnModel = CommonPopDialogReportParams4Btn(
                eventId = "em_window_btn",
                params = mapOf("window_btn_type" to "yes")
            ),
            negativeBtnModel = CommonPopDialogReportParams4Btn(
                eventId = "em_window_btn",
                params = mapOf("window_btn_type" to "no")
            ),
            closeBtnModel = CommonPopDialogReportParams4Btn(
                eventId = "em_close"
            )
        )
    }

    /**
     * Texts are read from callback.config each time the dialog is built, not cached here.
     */
    override suspend fun createPopConfig(): PopDialogConfig {
        val config = callback.config
        return PopDialogConfig(
            title = config.title,
            message = config.msg,
            cancelText = config.negativeText,
            neutralText = "先不了",
            confirmText = config.positiveText,
            btnToastText = config.buttonText,
            false
        )
    }

    override fun getTagName(): String {
        return "vip_move_channel_dialog"
    }

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        // Null means link spans in the message get no custom click handling here.
        return null
    }
}
