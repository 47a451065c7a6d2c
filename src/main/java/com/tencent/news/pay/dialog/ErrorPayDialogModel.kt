package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

/**
 * Dialog shown when a membership purchase fails; buttons lead to order status and customer
 * service.
 */
class ErrorPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
    override fun buildDialogModel(): CommonPopDialogReportParams {
        // Reporting layout matches the other pay dialogs: "yes" on left, "no" on right, plus a
        // close event.
        return CommonPopDialogReportParams(
            windowName = listener.getWindowName(),
            params = mapOf("product_id" to listener.getProductId()),
            activeAutoExpose = true,
            eventParams4LeftBtn = CommonPopDialogReportParams4Btn(
                eventName = "em_window_btn",
                params = mapOf("window_btn_type" to "yes")
            ),
            eventParams4RightBtn = CommonPopDialogReportParams4Btn(
                eventName = "em_window_btn",
                params = mapOf("window_btn_type" to "no")
            ),
            eventParams4CloseBtn = CommonPopDialogReportParams4Btn("em_close")
        )
    }

    /**
     * The unnamed empty strings are positional, so their order must match the PopDialogConfig
     * constructor.
     */
    override suspend fun createPopConfig(): PopDialogConfig {
        return PopDialogConfig(
            title = "会员购买异常",
            "",
            ensureTextStr = "查看订单状态",
            cancelTextStr = "咨询客服",
            "",
            "",
            content = listener.getContent()
        )
    }

    /**
     * Tag that identifies the error dialog among the pay dialogs.
     */
    override fun getTagName(): String {
        return "pay_error_dialog"
    }

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
