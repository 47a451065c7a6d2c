package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

/**
 * Confirm dialog asking whether to give up the purchase; left button reports "yes", right reports
 * "no".
 */
class CancelPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
    override fun buildDialogModel(): CommonPopDialogReportParams {
        // The product id goes into report params as is; an empty string is sent when the caller
        // had none.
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
     * The unnamed empty strings are positional arguments, so their order must match the
     * PopDialogConfig constructor.
     */
    override suspend fun createPopConfig(): PopDialogConfig {
        return PopDialogConfig(
            title = "确定要放弃购买？",
            "",
            ensureTextStr = "重新购买",
            cancelTextStr = "放弃购买",
            "",
            "",
            content = listener.getContent()
        )
    }

    /**
     * Tag used to identify this dialog; keep it distinct from the other pay dialog tags.
     */
    override fun getTagName(): String {
        return "pay_cancel_dialog"
    }

    /**
     * Returning null leaves links in the content without a custom click handler here.
     */
    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
