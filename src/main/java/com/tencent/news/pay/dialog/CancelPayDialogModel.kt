/*
 * Supplies the text and reporting parameters for the cancel-purchase popup. buildDialogModel turns
 * the listener's window name and product id into the report element and its params, and
 * createPopConfig builds what the popup shows, taking the body from listener.getContent(). Both
 * read the listener each time they are called, so they always reflect what it returns at that
 * moment.
 */
package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class CancelPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
    override fun buildDialogModel(): CommonPopDialogReportParams {
        // The confirm and cancel buttons share the element id "em_window_btn" and differ only by
        // window_btn_type "yes" or "no". The close button reports under its own id.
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
        return PopDialogConfig(
            title = "确定要放弃购买？",
            content = "",
            contentSpannableStr = listener.getContent(),
            confirmBtnText = "重新购买",
            cancelBtnText = "放弃购买",
            iconUrl = "",
            iconNightUrl = "",
        )
    }

    override val tagName: String
        get() = "pay_cancel_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
