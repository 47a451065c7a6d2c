/*
 * Builds the terms-agreement popup from a PayDialogListener and reports the same window, product
 * and button params as the other pay dialog models. Its createPopConfig differs in two ways: it
 * picks the cancel label from listener.isAgreed(), and it passes hideCloseBtn = false explicitly.
 */
package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class PrivacyPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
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
        // isAgreed() is nullable, so only true selects "放弃购买". Both false and null select "放弃支付".
        // For example, a listener that keeps the interface default of false gets "放弃支付".
        val cancelText = if (listener.isAgreed() == true) "放弃购买" else "放弃支付"
        return PopDialogConfig(
            title = "请阅读并同意以下条款",
            content = "",
            contentSpannableStr = listener.getContent(),
            confirmBtnText = "同意并继续",
            cancelBtnText = cancelText,
            iconUrl = "",
            iconNightUrl = "",
            hideCloseBtn = false,
        )
    }

    override val tagName: String
        get() = "pay_privacy_agree_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
