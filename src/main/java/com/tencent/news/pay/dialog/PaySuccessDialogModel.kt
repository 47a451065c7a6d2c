/*
 * Describes the purchase-success popup for the shared pop-dialog framework: the reporting
 * parameters for exposure and button clicks, and the text shown, both taken from a
 * PayDialogListener. The singleButton flag chooses between one acknowledgement button and a pair
 * of buttons that offers to enable notifications.
 */
package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class PaySuccessDialogModel(private val callback: PayDialogListener, private val singleButton: Boolean) : PopDialogModel {
    override val tagName: String
        get() = "pay_success_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }

    override fun buildDialogModel(): CommonPopDialogReportParams {
        // Confirm and cancel report under the same element id and are told apart only by
        // window_btn_type, yes or no, while product_id comes from the listener.
        return CommonPopDialogReportParams(
            elementId = callback.getWindowName(),
            params = mapOf("product_id" to callback.getProductId()),
            enableDtLogicParent = true,
            positiveParams = CommonPopDialogReportParams4Btn("em_window_btn", elementParams = mapOf("window_btn_type" to "yes")),
            negativeParams = CommonPopDialogReportParams4Btn("em_window_btn", elementParams = mapOf("window_btn_type" to "no")),
            closeParams = CommonPopDialogReportParams4Btn("em_close")
        )
    }

    override suspend fun createPopConfig(): PopDialogConfig {
        return PopDialogConfig(
            title = "购买成功",
            content = "",
            contentSpannableStr = callback.getContent(),
            confirmBtnText = if (singleButton) "我知道了" else "开启通知",
            cancelBtnText = if (singleButton) "" else "先不了",
            iconUrl = "",
            iconNightUrl = "",
        )
    }
}
