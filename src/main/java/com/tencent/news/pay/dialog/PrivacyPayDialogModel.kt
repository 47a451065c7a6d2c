package com.tencent.news.pay.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

/**
 * Dialog asking the user to read and accept terms before paying.
 */
class PrivacyPayDialogModel(private val listener: PayDialogListener) : PopDialogModel {
    override fun buildDialogModel(): CommonPopDialogReportParams {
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

    override suspend fun createPopConfig(): PopDialogConfig {
        // Only an explicit true picks the "give up purchase" wording; false or null pick "give up
        // payment".
        val cancelText = if (listener.isAgreed() == true) "放弃购买" else "放弃支付"
        // The positional false and empty strings depend on the PopDialogConfig parameter order;
        // this is the only pay dialog that passes the extra flag.
        return PopDialogConfig(
            title = "请阅读并同意以下条款",
            "",
            ensureTextStr = "同意并继续",
            cancelTextStr = cancelText,
            "",
            "",
            false,
            content = listener.getContent()
        )
    }

    /**
     * Tag that identifies the terms dialog among the pay dialogs.
     */
    override fun getTagName(): String {
        return "pay_privacy_agree_dialog"
    }

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }
}
