/*
 * Builds the purchase-error popup from a PayDialogListener. buildDialogModel reports under the
 * listener's window name and product id, and createPopConfig fills in the title and both buttons,
 * taking the body text from listener.getContent(). The report layout, with "yes" or "no" buttons
 * and a separate close id, is the same as in the cancel and privacy models.
 */
package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class ErrorPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            elementId = listener.getWindowName(),
            params = mapOf("product_id" to listener.getProductId()),
            enableDtLogicParent = true,
            positiveParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "yes")
            ),
            negativeParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "no")
            ),
            closeParams = CommonPopDialogReportParams4Btn("em_close")
        )
    }

    override suspend fun createPopConfig(): PopDialogConfig {
        // Plain content and both icon URLs are left empty, so the visible body comes only from
        // contentSpannableStr.
        return PopDialogConfig(
            title = "会员购买异常",
            content = "",
            contentSpannableStr = listener.getContent(),
            confirmBtnText = "查看订单状态",
            cancelBtnText = "咨询客服",
            iconUrl = "",
            iconNightUrl = "",
        )
    }

    override val tagName: String
        get() = "pay_error_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
